/*
 * Protocol buffer nano message with a repeated byte-array field 1, an optional byte-array field 2
 * and two int32 fields 3 and 4 that mergeFrom only accepts as 0 or 1. Repeated entries read are
 * appended to existing ones. Null entries in the array are skipped by both the size and write
 * methods.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class j extends ExtendableMessageNano<j> {
  public byte[][] a = WireFormatNano.EMPTY_BYTES_ARRAY;
  public byte[] b = null;
  public Integer c = null;
  public Integer d = null;

  public j() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    int dataSize;
    int i;
    if (this.a != null && this.a.length > 0) {
      dataSize = 0;
      int elementCount = 0;

      for(i = 0; i < this.a.length; ++i) {
        byte[] element = this.a[i];
        if(element != null) {
          ++elementCount;
          dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
        }
      }

      size += dataSize;
      // Each non-null entry adds one tag byte, since tag 10 fits in one byte; null entries add
      // nothing.
      size += 1 * elementCount;
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(2, this.b);
    }

    if (this.c != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.c.intValue());
    }

    if (this.d != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.d.intValue());
    }

    return size;
  }

  public j mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      int arrayLength;
      int i;
      switch(tag) {
        case 0:
          return this;
        case 10:
          // Counts this entry and the following consecutive tag-10 entries, so the array is grown
          // once by that many.
          arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          i = this.a == null?0:this.a.length;
          byte[][] value = new byte[arrayLength + i][];
          if(i != 0) {
            System.arraycopy(this.a, 0, value, 0, i);
          }

          // The next tag 10 is consumed between entries; the last entry is read after the loop, so
          // the following tag is left for the outer readTag.
          while(i < value.length - 1) {
            value[i] = input.readBytes();
            input.readTag();
            ++i;
          }

          value[i] = input.readBytes();
          this.a = value;
          continue;
        case 18:
          this.b = input.readBytes();
          continue;
        case 24:
          // arrayLength is reused to hold the field value. Only 0 and 1 are stored; any other
          // value is read and dropped, so c keeps its previous value (for example, 2 leaves it
          // null on a fresh message).
          arrayLength = input.readInt32();
          switch(arrayLength) {
            case 0:
            case 1:
              this.c = Integer.valueOf(arrayLength);
            // Both accepted and rejected values fall through to continue the read loop.
            default:
              continue;
          }
        case 32:
          arrayLength = input.readInt32();
          switch(arrayLength) {
            case 0:
            case 1:
              this.d = Integer.valueOf(arrayLength);
            default:
              continue;
          }
      }

      if(!super.storeUnknownField(input, tag)) {
        break;
      }
    }

    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.a != null && this.a.length > 0) {
      for(int i = 0; i < this.a.length; ++i) {
        byte[] element = this.a[i];
        if(element != null) {
          output.writeBytes(1, element);
        }
      }
    }

    if (this.b != null) {
      output.writeBytes(2, this.b);
    }

    if (this.c != null) {
      output.writeInt32(3, this.c.intValue());
    }

    if (this.d != null) {
      output.writeInt32(4, this.d.intValue());
    }

    super.writeTo(output);
  }
}
