/*
 * Protocol buffer nano message holding two optional byte-array fields, 1 and 2, where null means
 * unset; the three methods size, read and write them in the same order.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class g extends ExtendableMessageNano<g> {
  public byte[] a = null;
  public byte[] b = null;

  public g() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Each set field costs a tag byte, a varint length and the bytes themselves; a 3-byte array
   * gives 5.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(1, this.a);
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(2, this.b);
    }

    return size;
  }

  /**
   * Tags 10 and 18 are fields 1 and 2 with wire type 2 (length-delimited); other tags go to
   * storeUnknownField.
   */
  public g mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 10:
          this.a = input.readBytes();
          continue;
        case 18:
          this.b = input.readBytes();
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
      output.writeBytes(1, this.a);
    }

    if (this.b != null) {
      output.writeBytes(2, this.b);
    }

    super.writeTo(output);
  }
}
