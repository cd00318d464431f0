/*
 * Turns the Bluetooth LE service's broadcasts into state changes on DeviceControlService. A
 * connect sets the connected flag and walks the characteristic groups, reading or subscribing to
 * matching ones; a disconnect clears the flag and resets the service; service discovery hands the
 * supported GATT services to displayGattServices; and data broadcasts pass the heart rate text on.
 * Any other action is ignored.
 */
package com.app.intervaltraining;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;

class GattBroadcastReceiver extends BroadcastReceiver {

	final DeviceControlService service;

	GattBroadcastReceiver(DeviceControlService param) {
		this.service = param;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onReceive(Context context, Intent intent) {
		String action = intent
				.getAction();
		if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
			service.connected = true;
			// With no groups, a connect broadcast only sets the flag.
			if (service.characteristicGroups != null) {
				int i = 0;
				while (i < service.characteristicGroups.size()) {
					// Only the first characteristic of each group is checked, and its property
					// bitmask must equal 16 exactly, not merely contain that bit.
					if (((BluetoothGattCharacteristic) ((ArrayList<?>) service.characteristicGroups
							.get(i)).get(0)).getProperties() == 16) {
						BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) ((ArrayList<?>) service.characteristicGroups
								.get(i)).get(0);
						int properties = characteristic.getProperties();
						if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
							// Before the read, an earlier notification subscription is switched
							// off and forgotten.
							if (service.notifyCharacteristic != null) {
								service.bluetoothService.setCharacteristicNotification(
										service.notifyCharacteristic, false);
								service.notifyCharacteristic = null;
							}
							service.bluetoothService
									.readCharacteristic(characteristic);
						}
						// Each match overwrites notifyCharacteristic, so the last matching group
						// with notify support is the one kept.
						if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
							service.notifyCharacteristic = characteristic;
							service.bluetoothService
									.setCharacteristicNotification(characteristic, true);
						}
					}
					i += 1;
				}
			}
		} else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
				.equals(action)) {
			service.connected = false;
			service.reset();
		} else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
				.equals(action)) {
			service.displayGattServices(service.bluetoothService.getSupportedGattServices());
		} else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
				.equals(action)) {
			// The data extra is stored as heartRate and forwarded. A missing extra gives null.
			service.heartRate = intent
					.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
			service.forwardHeartRate(this.service.heartRate);
		}
	}
}
