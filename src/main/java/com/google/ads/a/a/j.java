package com.google.ads.a.a;

import com.google.android.gms.internal.ao;
import com.google.android.gms.internal.ap;
import com.google.android.gms.internal.au;
import com.google.android.gms.internal.ax;
import com.google.android.gms.internal.zzamc;
import com.google.android.gms.internal.zzamc$zza;

/**
 * Field 1 is a repeated bytes field. Fields 3 and 4 only accept the values 0 or 1.
 */
public final class j extends ap<j> {
  public byte[][] a = ax.g;
  public byte[] b = null;
  public Integer c = null;
  public Integer d = null;

  public j() {
    this.U = null;
    this.V = -1;
  }

  protected int a() {
    int size = super.a();
    int dataSize;
    int i;
    if (this.a != null && this.a.length > 0) {
      dataSize = 0;
      int elementCount = 0;

      for(i = 0; i < this.a.length; ++i) {
        byte[] element = this.a[i];
        // Null elements are skipped in both the size and the write, so the two stay consistent.
        if(element != null) {
          ++elementCount;
          dataSize += zzamc.c(element);
        }
      }

      size += dataSize;
      size += 1 * elementCount;
    }

    if (this.b != null) {
      size += zzamc.b(2, this.b);
    }

    if (this.c != null) {
      size += zzamc.b(3, this.c.intValue());
    }

    if (this.d != null) {
      size += zzamc.b(4, this.d.intValue());
    }

    return size;
  }

  public j a(ao input) {
    while(true) {
      int tag = input.a();
      int arrayLength;
      int i;
      switch(tag) {
        case 0:
          return this;
        case 10:
          // Consecutive tag-10 entries are appended to the existing array. The tag is read between
          // elements but not after the last one.
          arrayLength = ax.b(input, 10);
          i = this.a == null?0:this.a.length;
          byte[][] value = new byte[arrayLength + i][];
          if(i != 0) {
            System.arraycopy(this.a, 0, value, 0, i);
          }

          while(i < value.length - 1) {
            value[i] = input.j();
            input.a();
            ++i;
          }

          value[i] = input.j();
          this.a = value;
          continue;
        case 18:
          this.b = input.j();
          continue;
        case 24:
          arrayLength = input.g();
          // Only 0 and 1 are kept. Any other value is read and dropped, and the field keeps its
          // earlier value.
          switch(arrayLength) {
            case 0:
            case 1:
              this.c = Integer.valueOf(arrayLength);
            default:
              continue;
          }
        case 32:
          arrayLength = input.g();
          switch(arrayLength) {
            case 0:
            case 1:
              this.d = Integer.valueOf(arrayLength);
            default:
              continue;
          }
      }

      if(!super.a(input, tag)) {
        break;
      }
    }

    return this;
  }

  public void a(zzamc output) throws zzamc$zza {
    if (this.a != null && this.a.length > 0) {
      for(int i = 0; i < this.a.length; ++i) {
        byte[] element = this.a[i];
        if(element != null) {
          output.a(1, element);
        }
      }
    }

    if (this.b != null) {
      output.a(2, this.b);
    }

    if (this.c != null) {
      output.a(3, this.c.intValue());
    }

    if (this.d != null) {
      output.a(4, this.d.intValue());
    }

    super.a(output);
  }

  public au b(ao input) {
    return this.a(input);
  }
}
