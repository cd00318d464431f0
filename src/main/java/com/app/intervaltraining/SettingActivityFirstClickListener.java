package com.app.intervaltraining;

import android.view.View;

/**
 * Routes the click to setSetManuale on the settings screen.
 */
class SettingActivityFirstClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingActivityFirstClickListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onClick(View view) {
		// Called on the UI thread for each click; this listener keeps no state.
		activity.setSetManuale();
	}
}
