package com.app.intervaltraining;

import android.view.View;

/**
 * Routes the click to setSetTest on the settings screen.
 */
class SettingActivitySecondClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingActivitySecondClickListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onClick(View view) {
		// Called on the UI thread for each click; this listener keeps no state.
		activity.setSetTest();
	}
}
