/*
 * Stops the LE scan in DeviceScanActivity: clears scanning, stops the scan with the same callback,
 * and resets the button label and progress bar.
 */
package com.app.intervaltraining;

import android.view.View;

class StopScanRunnable implements Runnable {

	final DeviceScanActivity activity;

	StopScanRunnable(DeviceScanActivity param) {
		this.activity = param;
	}

	@Override
	public void run() {
		activity.scanning = false;
		activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
		activity.scanButton.setText(activity
				.getString(R.string.menu_scan));
		activity.progressBar.setVisibility(View.INVISIBLE);
	}

}
