package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Leaves the test for the settings screen and opens the system location settings on top of it.
 */
class ExitTestListener implements DialogInterface.OnClickListener {
	final StartTest test;

	ExitTestListener(StartTest test) {
		this.test = test;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The tracker checks GPS only when it is made, so the test is left and started again once
		// GPS is on. The location settings start last, so they open above the settings screen.
		this.test.exitToSettings();
		// This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
		Intent settingsIntent = new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS");
		this.test.startActivity(settingsIntent);
	}
}
