/* Stand-in for Play services' protobuf write failure; it wraps javanano's IOException. */
package com.google.android.gms.internal;

import java.io.IOException;

public class zzamc$zza extends IOException
{
    zzamc$zza(IOException cause)
    {
        super(cause);
    }
}
