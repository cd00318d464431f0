package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.ax;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * Holds a long, an int, a boolean and a repeated int, field 4, which starts as the shared empty
 * array ax.a.
 */
public final class f extends ap<f> {
  public Long a = null;
  public Integer b = null;
  public Boolean c = null;
  public int[] d = ax.a;

  public f() {
    this.U = null;
    this.V = -1;
  }

  protected int a() {
    int size = super.a();
    if (this.a != null) {
      size += zzamc.d(1, this.a.longValue());
    }

    if (this.b != null) {
      size += zzamc.b(2, this.b.intValue());
    }

    if (this.c != null) {
      size += zzamc.b(3, this.c.booleanValue());
    }

    if (this.d != null && this.d.length > 0) {
      int dataSize = 0;

      int i;
      for(i = 0; i < this.d.length; ++i) {
        dataSize += zzamc.b(this.d[i]);
      }

      size += dataSize;
      // Each element is written unpacked with its own tag, and each of those tags takes one byte.
      size += 1 * this.d.length;
    }

    return size;
  }

  public f a(ao input) {
    while(true) {
      int tag = input.a();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.f());
          continue;
        case 16:
          this.b = Integer.valueOf(input.g());
          continue;
        case 24:
          this.c = Boolean.valueOf(input.h());
          continue;
        case 32:
          // A run of consecutive tag-32 entries is read at once and appended to the existing
          // elements.
          int dataAt = ax.b(input, 32);
          int currentLength6 = this.d == null?0:this.d.length;
          int[]  newArray6 = new int[currentLength6 + dataAt];
          if(currentLength6 != 0) {
            System.arraycopy(this.d, 0, newArray6, 0, currentLength6);
          }

          // The tag is consumed between elements but not after the last one, so the outer loop
          // reads the next tag itself.
          for(; currentLength6 < newArray6.length - 1; ++currentLength6) {
            newArray6[currentLength6] = input.g();
            input.a();
          }

          newArray6[currentLength6] = input.g();
          this.d = newArray6;
          continue;
        // The packed form is read in two passes. The first counts the values within the length
        // limit, then the position is rewound so the second pass can fill an array of exactly that
        // size.
        case 34:
          int limit = input.c(input.l());
          int startPos = input.r();
          int dataAt10 = 0;

          while(input.p() > 0) {
            input.g();
            ++dataAt10;
          }

          input.e(startPos);
          int currentLength10 = this.d == null?0:this.d.length;
          int[]  newArray10 = new int[currentLength10 + dataAt10];
          if(currentLength10 != 0) {
            System.arraycopy(this.d, 0, newArray10, 0, currentLength10);
          }

          for(; currentLength10 < newArray10.length; ++currentLength10) {
            newArray10[currentLength10] = input.g();
          }

          this.d = newArray10;
          // Restores the enclosing limit after the packed block is read.
          input.d(limit);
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
      output.a(2, this.b.intValue());
    }

    if (this.c != null) {
      output.a(3, this.c.booleanValue());
    }

    // The array is always written unpacked, even when it arrived packed.
    if (this.d != null && this.d.length > 0) {
      for(int i = 0; i < this.d.length; ++i) {
        output.a(4, this.d[i]);
      }
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
