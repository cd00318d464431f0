package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * A message of ten optional fields, where null means absent. Fields 1, 3-5, 8 and 10 are strings
 * and the rest are longs.
 */
public final class b extends ap<b> {
  public String a = null;
  public Long b = null;
  public String c = null;
  public String d = null;
  public String e = null;
  public Long f = null;
  public Long g = null;
  public String h = null;
  public Long i = null;
  public String j = null;

  public b() {
    this.U = null;
    this.V = -1;
  }

  /**
   * Only non-null fields add to the size. This must match the write order and the field numbers
   * used in a(zzamc).
   */
  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.b(1, this.a);
    }
    if (this.b != null) {
      size += zzamc.d(2, this.b.longValue());
    }
    if (this.c != null) {
      size += zzamc.b(3, this.c);
    }
    if (this.d != null) {
      size += zzamc.b(4, this.d);
    }
    if (this.e != null) {
      size += zzamc.b(5, this.e);
    }
    if (this.f != null) {
      size += zzamc.d(6, this.f.longValue());
    }
    if (this.g != null) {
      size += zzamc.d(7, this.g.longValue());
    }
    if (this.h != null) {
      size += zzamc.b(8, this.h);
    }
    if (this.i != null) {
      size += zzamc.d(9, this.i.longValue());
    }
    if (this.j != null) {
      size += zzamc.b(10, this.j);
    }
    return size;
  }

  public b a(ao input) {
    while(true) {
      // Each tag is the field number times 8 plus the wire type. For example, 16 is field 2 as a
      // varint, and 10 is field 1 as a length-delimited value.
      int tag = input.a();
      switch(tag) {
        case 0:
          return this;
        case 10:
          this.a = input.i();
          continue;
        case 16:
          this.b = Long.valueOf(input.f());
          continue;
        case 26:
          this.c = input.i();
          continue;
        case 34:
          this.d = input.i();
          continue;
        case 42:
          this.e = input.i();
          continue;
        case 48:
          this.f = Long.valueOf(input.f());
          continue;
        case 56:
          this.g = Long.valueOf(input.f());
          continue;
        case 66:
          this.h = input.i();
          continue;
        case 72:
          this.i = Long.valueOf(input.f());
          continue;
        case 82:
          this.j = input.i();
          continue;
      }

      // Any tag not handled here goes to the superclass. Decoding stops when it returns false.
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
      output.b(2, this.b.longValue());
    }

    if (this.c != null) {
      output.a(3, this.c);
    }

    if (this.d != null) {
      output.a(4, this.d);
    }

    if (this.e != null) {
      output.a(5, this.e);
    }

    if (this.f != null) {
      output.b(6, this.f.longValue());
    }

    if (this.g != null) {
      output.b(7, this.g.longValue());
    }

    if (this.h != null) {
      output.a(8, this.h);
    }

    if (this.i != null) {
      output.b(9, this.i.longValue());
    }

    if (this.j != null) {
      output.a(10, this.j);
    }

    // Fields the superclass kept are written after the known ones.
    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
