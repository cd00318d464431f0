package com.app.intervaltraining;

import android.os.SystemClock;
import android.view.View;

/**
 * Starts the test only when GPS is on, and otherwise shows the GPS dialog.
 */
class StartButtonClickListener implements View.OnClickListener {
	final StartTest test;

	StartButtonClickListener(StartTest test) {
		this.test = test;
	}

	@Override
	public void onClick(View view) {
		if (this.test.gps.isGpsActive()) {
			this.test.trainingStarted = true;
			// Recording starts with the lead-in; the test is measured from the second stored fix.
			this.test.gps.startTracking();
			// A base of now makes the chronometer start from 00:00.
			this.test.chronometer.setBase(SystemClock.elapsedRealtime());
			this.test.chronometer.start();
			this.test.buttonStart.setVisibility(View.INVISIBLE);
			this.test.buttonStop.setVisibility(View.VISIBLE);
			this.test.startProgress(view);
			return;
		}
		// With GPS off nothing starts, and the button can be pressed again once GPS is on.
		this.test.showGpsDialog();
	}
}
