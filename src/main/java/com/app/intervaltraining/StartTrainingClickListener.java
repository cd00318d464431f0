/*
 * Starts a free run when GPS is active and otherwise shows the GPS dialog; running becomes true in
 * both cases. A start may open Bluetooth LE, then begins tracking, the training and a chronometer
 * from zero, feeds in a first location, and swaps start for stop.
 */
package com.app.intervaltraining;

import android.os.Build;
import android.os.SystemClock;
import android.view.View;

class StartTrainingClickListener implements View.OnClickListener {
	final CorsaLiberaFragment fragment;

	StartTrainingClickListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void onClick(View view) {
		this.fragment.running = true;
		if (fragment.gpsTracker.isGpsActive()) {
			// Bluetooth LE opens only on API 18 or later, with a saved sensor other than
			// "no_connessione", while no scan runs and while stopped is false, which
			// HeartRateAccessListener sets once an ANT sensor answers.
			if ((!this.fragment.stopped)
					&& (!this.fragment.scanning)
					&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
					&& (this.fragment.sensorAddress != null)
					&& (!this.fragment.sensorAddress.equals("no_connessione")))
				this.fragment.initBluetooth();
			fragment.gpsTracker.startTracking();
			// Marks the run as a free run (tipoAll 3) and starts its voice.
			fragment.gpsTracker.startTraining();
			this.fragment.chronometer.setBase(SystemClock.elapsedRealtime());
			this.fragment.chronometer.start();
			this.fragment.gpsTracker.onLocationChanged(fragment.gpsTracker
					.requestLocation());
			this.fragment.startButton.setVisibility(View.INVISIBLE);
			this.fragment.stopButton.setVisibility(View.VISIBLE);
			return;
		}
		this.fragment.showGpsDialog();
	}
}
