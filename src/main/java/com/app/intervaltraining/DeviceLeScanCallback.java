/*
 * Receives Bluetooth LE scan results and posts each device to the activity's UI thread, where
 * AddScannedDeviceRunnable adds it to the list; signal strength and scan record are not read.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class DeviceLeScanCallback implements BluetoothAdapter.LeScanCallback {

	final DeviceScanActivity activity;

	DeviceLeScanCallback(DeviceScanActivity param) {
		this.activity = param;
	}

	@Override
	public void onLeScan(final BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		activity
				.runOnUiThread(new AddScannedDeviceRunnable(this, device));
	}
}
