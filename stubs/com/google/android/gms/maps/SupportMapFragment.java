/* Stand-in for Google Maps' SupportMapFragment: a support Fragment with a plain view; its map keeps what it is handed. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment
{
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return new View(getActivity());
    }

    /**
     * Never null here, unlike Play services.
     */
    public GoogleMap getMap()
    {
        return map;
    }
}
