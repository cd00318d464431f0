/* Stand-in for Google Maps' BitmapDescriptorFactory. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
    /**
     * Needs no Maps initialization here; Google Maps throws before it.
     */
    public static BitmapDescriptor fromResource(int resourceId)
    {
        return new BitmapDescriptor(resourceId);
    }
}
