package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * Four optional byte-array fields, numbered 1 to 4. Null fields are left out when writing.
 */
public final class h extends ap<h> {
  public byte[] a = null;
  public byte[] b = null;
  public byte[] c = null;
  public byte[] d = null;

  public h() {
    this.U = null;
    this.V = -1;
  }

  /**
   * Parses a fresh instance from raw bytes through au.a.
   */
  public static h a(byte[] data) {
    return au.a(new h(), data);
  }

  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.b(1, this.a);
    }

    if (this.b != null) {
      size += zzamc.b(2, this.b);
    }

    if (this.c != null) {
      size += zzamc.b(3, this.c);
    }

    if (this.d != null) {
      size += zzamc.b(4, this.d);
    }

    return size;
  }

  /**
   * Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited values. A later occurrence of a
   * field replaces the earlier one.
   */
  public h a(ao input) {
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
        case 26:
          this.c = input.j();
          continue;
        case 34:
          this.d = input.j();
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

    if (this.c != null) {
      output.a(3, this.c);
    }

    if (this.d != null) {
      output.a(4, this.d);
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
