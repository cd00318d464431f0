/*
 * Shows the area of a session's route on a map fragment, with an ad banner. onCreate initializes
 * the maps library, reads the session, starts a RouteLoadTask on the latitudes and, when there are
 * more than two points, builds cameraUpdate from a bounding box. onCreateView reuses a single
 * static view across instances and hands further map setup to MapReadyRunnable and
 * MapLayoutListener. loadAd adds a PublisherAdView, whose pause, resume and destroy follow the
 * fragment lifecycle.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

@SuppressLint("NewApi") public class RisultatoMappaFragment extends Fragment {
	
	GoogleMap map;
	
	DatiAllenamento datiAllenamento;	
	PolylineOptions polylineOptions;
	CameraUpdate cameraUpdate;
	private PublisherAdView adView;	
	RouteLoadTask routeTask = null;
	
	/**
	 * Pixels left between the route bounds and the map edge when the camera is fitted.
	 */
	int mapPadding = 40;
	
	LatLngBounds.Builder boundsBuilder = 
			new LatLngBounds.Builder();
	
	/**
	 * Because it is static, it outlives a single fragment instance; onCreateView removes it from
	 * any previous parent before inflating a replacement.
	 */
	static View mainView;
	
	ArrayList<Integer> intervalIndices = new ArrayList<>();
	ArrayList<Double> zoneSpeeds = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MapsInitializer.initialize(getActivity());		

		if (getArguments() != null) {
			datiAllenamento = (DatiAllenamento)getArguments().getSerializable("datiAllenamento");	
			if(datiAllenamento.allenamento.tipoAll == 3)
				zoneSpeeds = (ArrayList<Double>) getArguments().getSerializable("arrayVelocita");			
			
			routeTask = new RouteLoadTask(this);			
			routeTask.execute(datiAllenamento.coordLat);				
		}
		
		// With two or fewer points no bounds are built, and cameraUpdate stays null.
		if(datiAllenamento.sizeCoord() > 2)
			drawRoute();						
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		if (container == null) {
            return null;
        }
		        
        if(mainView != null) {
            ViewGroup parent = (ViewGroup)mainView.getParent();
            if(parent != null)
                parent.removeView(mainView);
        }        
        
        // If an InflateException is thrown, mainView keeps its earlier value.
        try {
			mainView = inflater.inflate(R.layout.layout_risultato_mappa, container, false);
		} catch (InflateException e) {
		}
        
        getActivity().runOnUiThread(new MapReadyRunnable(this));  
        
		try {
			// Errors from the map lookup are only logged, so the view is still returned.
			initMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The listener is called on each global layout pass of mainView.
		mainView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
		
		return mainView;
	}	
	
	// camera update fitting every second recorded point
	private void drawRoute() {					
				
		// A step of 2 visits indices 0, 2, 4 and so on, below sizeCoord() - 1: with 7 points it
		// includes 0, 2 and 4, and leaves out index 6.
		for(int i = 0; i < datiAllenamento.sizeCoord() - 1; i += 2)						
			boundsBuilder.include(new LatLng(datiAllenamento.getLat(i), datiAllenamento.getLong(i)));					
		
		// build() throws IllegalStateException when no point was included; in either caught case
		// cameraUpdate is left unset.
		try {
			cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), mapPadding);
		}
		catch (IllegalStateException e) { }
		catch (NullPointerException ex) {}				
	}

	/**
	 * mainView must already be inflated, because the ad is added to its admobLayout container.
	 */
	public void loadAd(Context context, String adUnitId) {
		
		adView = new PublisherAdView(context);
		adView.setAdUnitId(adUnitId);

		// Display.getSize needs API 13, so older versions get the fixed 230 by 50 size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
			setAdSizeForScreen(context);
		else
			adView.setAdSizes(new AdSize(230, 50));

		LinearLayout adLayout = (LinearLayout) mainView.findViewById(R.id.admobLayout);
		adLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		adLayout.addView(adView);

		PublisherAdRequest.Builder adRequestBuilder = 
				new PublisherAdRequest.Builder();

		adView.loadAd(adRequestBuilder.build());

	}	
	
	@SuppressLint("NewApi")
	private void setAdSizeForScreen(Context context) {
		
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		Point outSize = new Point();
		display.getSize(outSize);

		// Screens 320 pixels wide or narrower get the 230 by 50 size.
		if (outSize.x <= 320)
			adView.setAdSizes(new AdSize(230, 50));

		else
			adView.setAdSizes(AdSize.g);

	}	

	/**
	 * Each lifecycle hook forwards to adView only after loadAd has created it.
	 */
	@Override
	public void onResume() {
		if (adView != null)
			adView.resume();
		
		super.onResume();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();

		super.onPause();
	}

	private void initMap() {		
		
		// The map is looked up only once; later calls keep the first GoogleMap found.
		if (map == null) {
			com.google.android.gms.maps.SupportMapFragment mapFragment = ((com.google.android.gms.maps.SupportMapFragment)
					getChildFragmentManager().findFragmentById(R.id.map));					

			map = mapFragment.getMap();				
		}							
	}
	
}
