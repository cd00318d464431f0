/* Stand-in for Google Maps' MapsInitializer: nothing to set up. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer
{
    public static void initialize(Context context)
    {
    }
}
