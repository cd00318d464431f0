package com.app.intervaltraining;

import android.widget.SeekBar;

/**
 * Keeps the settings screen's volume at the bar's position; Save stores it.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SettingActivity activity;

	VolumeSeekListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Every change is kept, whether from the user or from code; nothing is stored until Save.
		activity.volume = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
