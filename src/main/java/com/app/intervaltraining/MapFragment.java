package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class MapFragment extends Fragment{

	GPSTrackerMap gpsTracker;
	GoogleMap map = null;
	
	@SuppressLint("NewApi") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = null;
		if(container!=null)
		{
			try{
				view = inflater.inflate(R.layout.layout_mappa_corsalibera, container, false);}
			// Without its layout there is no map to follow, so no tracker is started.
			catch(InflateException e){ return null; }
			
			// onDestroyView clears map, so each new view takes the map from its own child
			// SupportMapFragment.
			if(map == null){
				SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
				map = mapFrag.getMap();
			}
			gpsTracker = new GPSTrackerMap(getActivity(),map);
			
			// Feeds in a first position right away instead of waiting for the first update.
			gpsTracker.onLocationChanged(gpsTracker.requestLocation());
		}
		return view;
	}
	
	public void stopTracking(){
		if(gpsTracker != null)
			gpsTracker.stopLocationUpdates();
	}
	
	// The map and its tracker belong to the view; onCreateView makes both again for a new one.
	@Override
	public void onDestroyView(){
		stopTracking();
		map = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy(){
		if(gpsTracker != null)
			gpsTracker.stopLocationUpdates();
		super.onDestroy();
	}

}
