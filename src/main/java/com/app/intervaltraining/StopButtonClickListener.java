package com.app.intervaltraining;

import android.view.View;

/**
 * Leaves the test and goes back to the settings, as the back key does.
 */
class StopButtonClickListener implements View.OnClickListener {
	final StartTest test;

	StopButtonClickListener(StartTest test) {
		this.test = test;
	}

	@Override
	public void onClick(View view) {
		// Any cleanup belongs in exitToSettings, which the back key shares.
		this.test.exitToSettings();
	}
}
