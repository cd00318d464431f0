package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;

/**
 * Connects the scanned device whose address matches the saved sensor. The title update is posted
 * to the UI thread because scan callbacks arrive on another thread.
 */
class BluetoothScanCallback implements android.bluetooth.BluetoothAdapter.LeScanCallback {
	final StartAllenamentoFragment fragment;

	BluetoothScanCallback(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte scanRecord[]) {
		String address = bluetoothDevice.getAddress();
		// sensorAddress must not be null, as equals is called on it for every scanned device.
		if (fragment.sensorAddress.equals(address)) {
			// Marks the sensor as found, so StopScanRunnable2 does not fall back to an ANT scan and
			// a later start does not scan again.
			fragment.bleConnected = true;
			fragment.activity.runOnUiThread(new TitleUpdater2(this));
			// Another result for the same address replaces the previous DeviceControlService.
			fragment.deviceControl = new DeviceControlService(fragment.appContext, fragment, bluetoothDevice);
		}
	}
}
