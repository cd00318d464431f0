package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * Field numbers are 1, 3 and 4. Number 2 is unused here, so a tag for it goes to the superclass.
 */
public final class i extends ap<i> {
  public Long a = null;
  public String b = null;
  public byte[] c = null;

  public i() {
    this.U = null;
    this.V = -1;
  }

  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.d(1, this.a.longValue());
    }

    if (this.b != null) {
      size += zzamc.b(3, this.b);
    }

    if (this.c != null) {
      size += zzamc.b(4, this.c);
    }

    return size;
  }

  /**
   * Tag 8 is a varint for field 1. Tags 26 and 34 are length-delimited, for fields 3 and 4.
   */
  public i a(ao input) {
    while(true) {
      int tag = input.a();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.f());
          continue;
        case 26:
          this.b = input.i();
          continue;
        case 34:
          this.c = input.j();
          continue;
      }

      if(!super.a(input, tag)) {
        break;
      }
    }

    return this;
  }

  public void a(zzamc output) throws zzamc$zza {
    if (this.a != null) {
      output.b(1, this.a.longValue());
    }

    if (this.b != null) {
      output.a(3, this.b);
    }

    if (this.c != null) {
      output.a(4, this.c);
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
