/*
 * Protocol buffer nano message with four optional byte-array fields numbered 1 to 4, null when
 * unset. parseFrom builds a new instance from a byte array. mergeFrom, computeSerializedSize and
 * writeTo all use the same field numbers, and unrecognised fields are kept by the base class and
 * written back after the known ones.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class h extends ExtendableMessageNano<h> {
  public byte[] a = null;
  public byte[] b = null;
  public byte[] c = null;
  public byte[] d = null;

  public h() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Parses a fresh instance from raw bytes through MessageNano.mergeFrom.
   */
  public static h parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new h(), data);
  }

  /**
   * An empty but non-null array still counts: a tag byte plus a one-byte zero length, so 2 bytes.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(1, this.a);
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(2, this.b);
    }

    if (this.c != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(3, this.c);
    }

    if (this.d != null) {
      size += CodedOutputByteBufferNano.computeBytesSize(4, this.d);
    }

    return size;
  }

  /**
   * Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited bytes, each (field << 3) | 2;
   * repeated occurrences overwrite.
   */
  public h mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        case 26:
          this.c = input.readBytes();
          continue;
        case 34:
          this.d = input.readBytes();
          continue;
      }

      if(!super.storeUnknownField(input, tag)) {
        break;
      }
    }

    return this;
  }

  /**
   * Only non-null arrays are written, so a null field round-trips as null.
   */
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.a != null) {
      output.writeBytes(1, this.a);
    }

    if (this.b != null) {
      output.writeBytes(2, this.b);
    }

    if (this.c != null) {
      output.writeBytes(3, this.c);
    }

    if (this.d != null) {
      output.writeBytes(4, this.d);
    }

    super.writeTo(output);
  }
}
