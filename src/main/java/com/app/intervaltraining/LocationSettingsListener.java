/*
 * Dialog button listener that opens the system location settings screen; the action string equals
 * Settings.ACTION_LOCATION_SOURCE_SETTINGS.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsListener implements android.content.DialogInterface.OnClickListener {
	final AllenamentoActivity activity;

	LocationSettingsListener(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		// Only the settings activity is started; the dialog itself is left as is.
		activity.startActivity(intent);
	}
}
