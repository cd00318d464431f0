/*
 * BLE scan callback that stops at the device matching the fragment's sensorAddress and opens a
 * DeviceControlService for it.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class DeviceScanCallback implements android.bluetooth.BluetoothAdapter.LeScanCallback {
	final CorsaLiberaFragment fragment;

	DeviceScanCallback(CorsaLiberaFragment corsalibera) {
		fragment = corsalibera;
	}

	@Override
	public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte scanRecord[]) {
		String address = bluetoothDevice.getAddress();
		if (fragment.sensorAddress.equals(address)) {
			// Setting stopped keeps ScanStopper from falling back to an ANT scan.
			fragment.stopped = true;
			fragment.bluetoothAdapter.stopLeScan(this);
			fragment.activity.runOnUiThread(new TitleUpdater(this));
			fragment.deviceControl = new DeviceControlService(fragment.appContext, fragment, bluetoothDevice);
		}
	}
}
