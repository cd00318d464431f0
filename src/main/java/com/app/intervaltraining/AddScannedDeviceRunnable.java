/*
 * Adds one scanned Bluetooth device to the scan activity's list adapter and refreshes the list;
 * DeviceLeScanCallback posts it to the UI thread.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;

class AddScannedDeviceRunnable implements Runnable {

	final DeviceLeScanCallback outer;
	final BluetoothDevice device;

	AddScannedDeviceRunnable(DeviceLeScanCallback param,
			BluetoothDevice device) {
		this.outer = param;
		this.device = device;
	}

	@Override
	public void run() {
		outer.activity.adapter.addDevice(this.device);
		outer.activity.adapter.notifyDataSetChanged();
	}
}
