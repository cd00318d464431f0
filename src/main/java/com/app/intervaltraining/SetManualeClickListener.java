package com.app.intervaltraining;

import android.view.View;

/**
 * Saves the zones, as long as the last value typed could be converted.
 */
class SetManualeClickListener implements View.OnClickListener {
	final SetManuale activity;

	SetManualeClickListener(SetManuale setManuale) {
		activity = setManuale;
	}

	@Override
	public void onClick(View view) {
		// ok comes from the last edited field; while it is false the click does nothing.
		if (activity.ok)
			activity.Save();
	}
}
