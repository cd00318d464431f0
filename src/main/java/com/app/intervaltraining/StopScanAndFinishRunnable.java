package com.app.intervaltraining;

import android.app.Activity;
import android.content.Intent;

/**
 * Ends an unsuccessful scan, returning RESULT_OK with "sensore_connesso" set to false.
 */
class StopScanAndFinishRunnable implements Runnable {

	final DeviceScanNoActivity activity;

	StopScanAndFinishRunnable(DeviceScanNoActivity param) {
		this.activity = param;
	}

	@Override
	public void run() {
		activity.scanning = false;
		activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
		Intent intent = new Intent();
		intent.putExtra("sensore_connesso", false);
		// A failed scan still returns RESULT_OK, so the caller must read the extra to detect failure.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
