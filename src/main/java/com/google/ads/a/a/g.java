package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * Two optional byte-array fields, numbered 1 and 2, where null means absent.
 */
public final class g extends ap<g> {
  public byte[] a = null;
  public byte[] b = null;

  public g() {
    this.U = null;
    this.V = -1;
  }

  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.b(1, this.a);
    }

    if (this.b != null) {
      size += zzamc.b(2, this.b);
    }

    return size;
  }

  /**
   * Tags 10 and 18 are fields 1 and 2 as length-delimited values. Other tags go to the superclass.
   */
  public g a(ao input) {
    while(true) {
      int tag = input.a();
      switch(tag) {
        case 0:
          return this;
        case 10:
          this.a = input.j();
          continue;
        case 18:
          this.b = input.j();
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
      output.a(1, this.a);
    }

    if (this.b != null) {
      output.a(2, this.b);
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
