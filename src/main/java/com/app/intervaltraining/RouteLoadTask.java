package com.app.intervaltraining;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

/**
 * Builds the route line from the recorded positions and draws it on the map.
 */
class RouteLoadTask extends AsyncTask<ArrayList<Double>, Void, PolylineOptions> {
	final RisultatoMappaFragment fragment;

	RouteLoadTask(RisultatoMappaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected PolylineOptions doInBackground(ArrayList<Double>... params) {
		// Same width and colour as the line drawn while running.
		PolylineOptions line = new PolylineOptions().width(5.0f).color(Color.BLUE).geodesic(true);
		// An empty coordinate list gives a line with no points.
		for (int i = 0; i < fragment.datiAllenamento.sizeCoord(); i++)
			line.add(new LatLng(fragment.datiAllenamento.getLat(i), fragment.datiAllenamento.getLong(i)));
		return line;
	}

	@Override
	protected void onPostExecute(PolylineOptions line) {
		// Kept on the fragment so the line is at hand when the map is not ready yet.
		fragment.polylineOptions = line;
		if (fragment.map != null)
			fragment.map.addPolyline(line);
	}
}
