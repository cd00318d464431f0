package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.at;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * A message with two optional long fields, numbered 1 and 2.
 */
public final class e extends ap<e> {
  private static volatile e[] c = null;

  public Long a = null;
  public Long b = null;

  public e() {
    this.U = null;
    this.V = -1;
  }

  /**
   * Lazily creates one shared empty array, using double-checked locking on at.c. The field is
   * volatile so other threads see it fully built.
   */
  public static e[] b() {
    if(c == null) {
      synchronized(at.c) {
        if(c == null) {
          c = new e[0];
        }
      }
    }

    return c;
  }

  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.d(1, this.a.longValue());
    }

    if (this.b != null) {
      size += zzamc.d(2, this.b.longValue());
    }

    return size;
  }

  public e a(ao input) {
    while(true) {
      int tag = input.a();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.f());
          continue;
        case 16:
          this.b = Long.valueOf(input.f());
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
      output.b(2, this.b.longValue());
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
