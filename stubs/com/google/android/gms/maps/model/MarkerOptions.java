/* Stand-in for Google Maps' MarkerOptions: keeps what it is given. */
package com.google.android.gms.maps.model;

public final class MarkerOptions
{
    public LatLng position;
    public BitmapDescriptor icon;
    /**
     * The anchor starts at 0,0 here; Google Maps defaults it to 0.5,1.
     */
    public float anchorU, anchorV, rotation;

    public MarkerOptions position(LatLng position)
    {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon)
    {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v)
    {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions rotation(float rotation)
    {
        this.rotation = rotation;
        return this;
    }
}
