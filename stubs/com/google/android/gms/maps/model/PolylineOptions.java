/* Stand-in for Google Maps' PolylineOptions: keeps its points and style. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;

public final class PolylineOptions
{
    public final ArrayList<LatLng> points = new ArrayList<LatLng>();
    /**
     * These start at 0; Google Maps defaults to width 10, opaque black.
     */
    public float width;
    public int color;
    public boolean geodesic;

    public PolylineOptions add(LatLng... points)
    {
        Collections.addAll(this.points, points);
        return this;
    }

    public PolylineOptions width(float width)
    {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color)
    {
        this.color = color;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic)
    {
        this.geodesic = geodesic;
        return this;
    }
}
