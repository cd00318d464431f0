/*
 * Protocol buffer nano message with two optional 64-bit integer fields, 1 and 2, null when unset,
 * plus a lazily built shared empty array for callers that need a zero-length array of this type.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public final class e extends ExtendableMessageNano<e> {
  private static volatile e[] _emptyArray = null;

  public Long a = null;
  public Long b = null;

  public e() {
    this.unknownFieldData = null;
    this.cachedSize = -1;
  }

  /**
   * Lazily creates one shared empty array, using double-checked locking on
   * InternalNano.LAZY_INIT_LOCK. The field is volatile so other threads see it fully built.
   */
  public static e[] emptyArray() {
    if(_emptyArray == null) {
      synchronized(InternalNano.LAZY_INIT_LOCK) {
        if(_emptyArray == null) {
          _emptyArray = new e[0];
        }
      }
    }

    return _emptyArray;
  }

  /**
   * Each set field adds a one-byte tag plus the varint length of its value; for example, a = 5
   * adds 2 bytes.
   */
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.a != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
    }

    if (this.b != null) {
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.b.longValue());
    }

    return size;
  }

  /**
   * Tag 8 is field 1 and tag 16 is field 2, both varints; tag 0 means the input ended, and other
   * tags are passed to storeUnknownField.
   */
  public e mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while(true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.a = Long.valueOf(input.readInt64());
          continue;
        case 16:
          this.b = Long.valueOf(input.readInt64());
          continue;
      }

      if(!super.storeUnknownField(input, tag)) {
        break;
      }
    }

    return this;
  }

  /**
   * Writes field 1 before field 2 and then the unknown fields, the same order the size method
   * counts.
   */
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.a != null) {
      output.writeInt64(1, this.a.longValue());
    }

    if (this.b != null) {
      output.writeInt64(2, this.b.longValue());
    }

    super.writeTo(output);
  }
}
