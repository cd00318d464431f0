package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the main activity and the system location settings, then finishes the current activity.
 */
class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
	final StartAllenamentoFragment fragment;

	LocationSettingsDialogListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent mainIntent = new Intent(this.fragment.activity,
				IntervalTrainingActivity.class);
		// The main activity starts first, so backing out of the settings screen leads to it.
		this.fragment.startActivity(mainIntent);
		// Same action as Settings.ACTION_LOCATION_SOURCE_SETTINGS.
		Intent settingsIntent = new Intent(
				"android.settings.LOCATION_SOURCE_SETTINGS");
		this.fragment.activity.startActivity(settingsIntent);
		// The activity finishes after both starts so the user does not return to it; the next
		// session builds its tracker again and sees the GPS that is now on.
		this.fragment.activity.finish();
	}
}
