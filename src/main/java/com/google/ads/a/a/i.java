/*
 * Protocol buffer nano message with an optional 64-bit integer (field 1), string (field 3) and
 * byte array (field 4). No field 2 is defined, so a field-2 tag read from input is treated as
 * unknown and kept by the base class.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class i extends ExtendableMessageNano<i> {
  public Long a = null;
  public String b = null;
  public byte[] c = null;

  public i() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Field numbers here must match writeTo: b is field 3 and c is field 4, not 2 and 3.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.b);
    }

    if (this.c != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(4, this.c);
    }

    return size;
  }

  /**
   * Tag 8 is field 1 as a varint; 26 is field 3 and 34 is field 4, both length-delimited.
   */
  public i mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.readInt64());
          continue;
        case 26:
          this.b = input.readString();
          continue;
        case 34:
          this.c = input.readBytes();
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
      output.writeString(3, this.b);
    }

    if (this.c != null) {
      output.writeBytes(4, this.c);
    }

    super.writeTo(output);
  }
}
