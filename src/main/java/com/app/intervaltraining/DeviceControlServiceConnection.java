/*
 * Links DeviceControlService to its Bluetooth service. On connection it stores the service taken
 * from the LocalBinder and connects to the stored device address; on disconnection it clears the
 * reference.
 */
package com.app.intervaltraining;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DeviceControlServiceConnection implements ServiceConnection {

	final DeviceControlService service;

	DeviceControlServiceConnection(DeviceControlService param) {
		this.service = param;
	}

	@Override
	public void onServiceConnected(ComponentName name,
			IBinder binder) {
		service.bluetoothService = ((LocalBinder) binder)
				.getService();
		// If initialize returns false, connect is skipped, leaving bluetoothService set but not
		// connected.
		if (service.bluetoothService.initialize()) {
			service.bluetoothService.connect(service.deviceAddress);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service.bluetoothService = null;
	}
}
