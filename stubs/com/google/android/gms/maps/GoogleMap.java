/* Stand-in for Google Maps' GoogleMap: keeps the polylines, markers and camera it is handed; draws nothing. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class GoogleMap
{
    public final ArrayList<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    public final ArrayList<Marker> markers = new ArrayList<Marker>();
    public CameraUpdate camera;

    GoogleMap()
    {
    }

    public Marker addMarker(MarkerOptions options)
    {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing, where Google Maps returns the Polyline it adds.
     */
    public void addPolyline(PolylineOptions options)
    {
        polylines.add(options);
    }

    public void moveCamera(CameraUpdate update)
    {
        camera = update;
    }
}
