/*
 * Follows the user's position on a GoogleMap. Fixes from the best fine and coarse providers, with
 * no minimum interval and a 20 m minimum distance, extend a blue geodesic route line. Each fix
 * also recentres the camera at zoom 16 and replaces a single rotated marker. Updates start in the
 * constructor and run until stopLocationUpdates. onLocationChanged and updateMarker share the
 * previous point: the marker step saves the current point as the start of the next segment.
 */
package com.app.intervaltraining;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class GPSTrackerMap extends Service implements LocationListener {

	// Flag for GPS status
	boolean gpsEnabled = false;
	boolean locationActive = false;
	/**
	 * A longitude of exactly 0 means no earlier point exists yet, so the first fix draws no
	 * segment.
	 */
	double previousLongitude = 0;
	double previousLatitude = 0;
	boolean locationReset = false;
	Location lastLocation;
	double latitude;
	double longitude;
	MarkerOptions markerOptions = new MarkerOptions();
	Marker marker;
	private final Context context;
	/**
	 * A single PolylineOptions collects the whole route, 5 px wide and blue.
	 */
	PolylineOptions routeLine;

	// Declaring a Location Manager
	protected LocationManager locationManager;
	GoogleMap map;

	public GPSTrackerMap(Context context, GoogleMap gMap) {

		this.context = context;
		map = gMap;
		routeLine = new PolylineOptions().width(5.0f).color(Color.BLUE)
				.geodesic(true);
		requestLocation();
	}

	/**
	 * Registers listeners only when GPS is enabled and no location is cached; errors are printed
	 * and swallowed, and the cached location, possibly null, is returned.
	 */
	public Location requestLocation() {

		try {

			locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

			// Getting GPS status
			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			if (gpsEnabled) {
				locationActive = true;
				if (lastLocation == null)
				{
					registerLocationUpdates();
					if (locationManager != null && lastLocation != null) {
						if (!locationReset) {
							lastLocation.reset();

							locationReset = true;
						}
						latitude = lastLocation.getLatitude();
						longitude = lastLocation.getLongitude();

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastLocation;
	}

	/**
	 * Requests updates on both providers with no minimum interval but a 20 m minimum distance.
	 */
	private void registerLocationUpdates() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		Criteria coarseCriteria = new Criteria();
		coarseCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
		String fineLocationProvider = locationManager
				.getBestProvider(criteria, true);

		String coarseLocationProvider = locationManager
				.getBestProvider(coarseCriteria, true);

		locationManager.requestLocationUpdates(fineLocationProvider, 0, 20,
				this);
		locationManager.requestLocationUpdates(coarseLocationProvider, 0,
				20, this);
	}

        public void stopLocationUpdates() {

		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// eseguito quando una posizione cambia
		if (location != null && (location.getSpeed() != 0)) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();

			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(latitude, longitude)).zoom(16).build();

			// Each moving fix appends the previous and current points to routeLine, then adds a
			// polyline built from every point collected so far; the camera moves without
			// animation.
			if (previousLongitude != 0) {
				routeLine.add(new LatLng(previousLatitude,
                            previousLongitude), new LatLng(latitude, longitude));
				if (map != null) {
					map.addPolyline(routeLine);

					map.moveCamera(CameraUpdateFactory
							.newCameraPosition(cameraPosition));
				}

			}

					// Runs on the first fix too, and that call is what stores the first previous
					// point.
					float bearing = location.getBearing();
                    updateMarker(bearing);


		}
	}

	/**
	 * Removing the old marker first keeps a single marker on the map. The rotation is the bearing
	 * minus 90 degrees, so a bearing of 90 gives 0.
	 */
	private void updateMarker(float bearing) {
		previousLongitude = longitude;
		previousLatitude = latitude;
		if(marker!=null)
		marker.remove();

		// The marker is added only to a map, and only when Google Play services report success.
		if (map != null && GooglePlayServicesUtil

				.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {

			markerOptions.position(
					new LatLng(previousLatitude, previousLongitude))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icona_play))
					.anchor(0.5f, 0.5f).rotation(bearing - 90f);
			// The marker is kept so the next fix can remove it.
			marker = map
					.addMarker(markerOptions);

		}
	}

	@Override
	public void onProviderDisabled(final String provider) {

	}

	@Override
	public void onProviderEnabled(final String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
