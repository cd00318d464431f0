/* Stand-in for Google Maps' PolylineOptions: keeps its points and style. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;

public final class PolylineOptions
{
    public final ArrayList<LatLng> points = new ArrayList<LatLng>();
    public float width;
    public int color;
    public boolean geodesic;

    public PolylineOptions add(LatLng... points)
    {
        Collections.addAll(this.points, points);
        return this;
    }

    // width
    public PolylineOptions a(float width)
    {
        this.width = width;
        return this;
    }

    // color
    public PolylineOptions a(int color)
    {
        this.color = color;
        return this;
    }

    // geodesic
    public PolylineOptions a(boolean geodesic)
    {
        this.geodesic = geodesic;
        return this;
    }
}
