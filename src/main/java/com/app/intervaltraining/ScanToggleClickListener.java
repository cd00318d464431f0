/*
 * One button toggles the LE scan by the activity's scanning flag: starting relabels it to stop,
 * clears old results and shows progress; stopping relabels it to scan and hides progress.
 */
package com.app.intervaltraining;

import android.view.View;

class ScanToggleClickListener implements View.OnClickListener {

	final DeviceScanActivity activity;

	ScanToggleClickListener(DeviceScanActivity param) {
		this.activity = param;
	}

	@Override
	public void onClick(View view) {
		if (!activity.scanning) {
			activity.scanButton.setText(activity
					.getString(R.string.menu_stop));
			activity.adapter.clear();
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.scanLeDevices(true);
			return;
		}
		activity.scanButton.setText(activity
				.getString(R.string.menu_scan));
		activity.scanLeDevices(false);
		activity.progressBar.setVisibility(View.INVISIBLE);
	}
}
