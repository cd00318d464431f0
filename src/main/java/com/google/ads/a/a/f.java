/*
 * Encodes and decodes a protocol buffer nano message whose repeated int field 4 is written
 * unpacked, one tag per element, but read in both unpacked and packed form. mergeFrom appends new
 * elements to any already held, so merging twice concatenates the lists. The three scalar fields
 * keep the last value read.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds a long, an int, a boolean and a repeated int, field 4, which starts as the shared empty
 * array WireFormatNano.EMPTY_INT_ARRAY.
 */
public final class f extends ExtendableMessageNano<f> {
  public Long a = null;
  public Integer b = null;
  public Boolean c = null;
  public int[] d = WireFormatNano.EMPTY_INT_ARRAY;

  public f() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.b.intValue());
    }

    if (this.c != null) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, this.c.booleanValue());
    }

    if (this.d != null && this.d.length > 0) {
      int dataSize = 0;

      int i;
      for(i = 0; i < this.d.length; ++i) {
        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.d[i]);
      }

      size += dataSize;
      // Unpacked form: each element has its own tag, and tag 32 fits in one byte, so one byte is
      // added per element; [1, 300] gives 1+2 data bytes plus 2 tag bytes, 5 in all.
      size += 1 * this.d.length;
    }

    return size;
  }

  public f mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.readInt64());
          continue;
        case 16:
          this.b = Integer.valueOf(input.readInt32());
          continue;
        case 24:
          this.c = Boolean.valueOf(input.readBool());
          continue;
        case 32:
          // Counts this element and the following consecutive tag-32 elements without consuming
          // them, so the array is sized once.
          int dataAt = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
          int currentLength6 = this.d == null?0:this.d.length;
          int[]  newArray6 = new int[currentLength6 + dataAt];
          if(currentLength6 != 0) {
            System.arraycopy(this.d, 0, newArray6, 0, currentLength6);
          }

          // Between elements the next tag 32 is consumed here; the final element is read after the
          // loop, so the tag following it is left for the outer readTag.
          for(; currentLength6 < newArray6.length - 1; ++currentLength6) {
            newArray6[currentLength6] = input.readInt32();
            input.readTag();
          }

          newArray6[currentLength6] = input.readInt32();
          this.d = newArray6;
          continue;
        case 34:
          // Tag 34 is field 4 in packed form: a byte length, then raw varints. The limit keeps
          // reads inside that run.
          int limit = input.pushLimit(input.readRawVarint32());
          int startPos = input.getPosition();
          int dataAt10 = 0;

          // The first pass only counts elements; the code then rewinds and reads them into the
          // enlarged array.
          while(input.getBytesUntilLimit() > 0) {
            input.readInt32();
            ++dataAt10;
          }

          input.rewindToPosition(startPos);
          int currentLength10 = this.d == null?0:this.d.length;
          int[]  newArray10 = new int[currentLength10 + dataAt10];
          if(currentLength10 != 0) {
            System.arraycopy(this.d, 0, newArray10, 0, currentLength10);
          }

          for(; currentLength10 < newArray10.length; ++currentLength10) {
            newArray10[currentLength10] = input.readInt32();
          }

          this.d = newArray10;
          // Restores the outer limit so later tags are read past the packed run.
          input.popLimit(limit);
          continue;
      }

      if(!super.storeUnknownField(input, tag)) {
        break;
      }
    }

    return this;
  }

  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.a != null) {
      output.writeInt64(1, this.a.longValue());
    }

    if (this.b != null) {
      output.writeInt32(2, this.b.intValue());
    }

    if (this.c != null) {
      output.writeBool(3, this.c.booleanValue());
    }

    // Writes each element under its own tag 4 (unpacked), matching the one-byte-per-element count
    // in computeSerializedSize.
    if (this.d != null && this.d.length > 0) {
      for(int i = 0; i < this.d.length; ++i) {
        output.writeInt32(4, this.d[i]);
      }
    }

    super.writeTo(output);
  }
}
