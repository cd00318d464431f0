/* Stand-in for Play services' protobuf internals: the lazy-init lock is javanano's. */
package com.google.android.gms.internal;

import com.google.protobuf.nano.InternalNano;

public final class at
{
    public static final Object c = InternalNano.LAZY_INIT_LOCK;
}
