/*
 * Protocol buffer nano message with ten optional fields, strings and 64-bit integers numbered 1 to
 * 10, where a null field means unset. computeSerializedSize, mergeFrom and writeTo must agree on
 * the same field numbers and wire types. mergeFrom hands unrecognised tags to the base class, so
 * they survive a later writeTo.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class b extends ExtendableMessageNano<b> {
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

  /**
   * cachedSize -1 marks the serialized size as not yet computed; no unknown fields are held yet.
   */
  public b() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Only non-null fields add to the size. This must match the write order and the field numbers
   * used in writeTo.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.a);
    }
    // Int64 size depends on the value: one tag byte plus the varint length, so a negative number
    // takes eleven bytes in all.
    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.b.longValue());
    }
    if (this.c != null) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.c);
    }
    if (this.d != null) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.d);
    }
    if (this.e != null) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.e);
    }
    if (this.f != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(6, this.f.longValue());
    }
    if (this.g != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(7, this.g.longValue());
    }
    if (this.h != null) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.h);
    }
    if (this.i != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(9, this.i.longValue());
    }
    if (this.j != null) {
      size += CodedOutputByteBufferNano.computeStringSize(10, this.j);
    }
    return size;
  }

  /**
   * Reads tags until the input ends (tag 0). Each tag is the field number shifted left three bits
   * plus the wire type, so 10 is field 1, type 2 (length-delimited string), and 16 is field 2,
   * type 0 (varint). A field seen twice keeps the last value.
   */
  public b mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 10:
          this.a = input.readString();
          continue;
        case 16:
          this.b = Long.valueOf(input.readInt64());
          continue;
        case 26:
          this.c = input.readString();
          continue;
        case 34:
          this.d = input.readString();
          continue;
        case 42:
          this.e = input.readString();
          continue;
        case 48:
          this.f = Long.valueOf(input.readInt64());
          continue;
        case 56:
          this.g = Long.valueOf(input.readInt64());
          continue;
        case 66:
          this.h = input.readString();
          continue;
        case 72:
          this.i = Long.valueOf(input.readInt64());
          continue;
        case 82:
          this.j = input.readString();
          continue;
      }

      // storeUnknownField keeps unrecognised fields as unknown data and returns false on an
      // end-group tag, which stops the read.
      if(!super.storeUnknownField(input, tag)) {
        break;
      }
    }

    return this;
  }

  /**
   * Writes only non-null fields in ascending field number order, matching computeSerializedSize.
   */
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.a != null) {
      output.writeString(1, this.a);
    }

    if (this.b != null) {
      output.writeInt64(2, this.b.longValue());
    }

    if (this.c != null) {
      output.writeString(3, this.c);
    }

    if (this.d != null) {
      output.writeString(4, this.d);
    }

    if (this.e != null) {
      output.writeString(5, this.e);
    }

    if (this.f != null) {
      output.writeInt64(6, this.f.longValue());
    }

    if (this.g != null) {
      output.writeInt64(7, this.g.longValue());
    }

    if (this.h != null) {
      output.writeString(8, this.h);
    }

    if (this.i != null) {
      output.writeInt64(9, this.i.longValue());
    }

    if (this.j != null) {
      output.writeString(10, this.j);
    }

    // Appends any unknown fields kept by mergeFrom, after all known fields.
    super.writeTo(output);
  }
}
