/* Stand-in for Play services' protobuf wire-format helpers, handing on to javanano's WireFormatNano. */
package com.google.android.gms.internal;

import com.google.protobuf.nano.WireFormatNano;

public final class ax
{
    public static final int[] a = WireFormatNano.EMPTY_INT_ARRAY;
    public static final byte[][] g = WireFormatNano.EMPTY_BYTES_ARRAY;

    public static int b(ao input, int tag)
    {
        return ao.read(() -> WireFormatNano.getRepeatedFieldArrayLength(input.in, tag));
    }
}
