/*
 * Turns GATT events into broadcasts from BluetoothLeService. Connection changes update its
 * connectionState first. Successful service discovery, characteristic reads and characteristic
 * notifications are each passed to broadcastUpdate with an ACTION_* string.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

class GattCallback extends BluetoothGattCallback {
	final BluetoothLeService service;

	GattCallback(BluetoothLeService bluetoothleservice) {
		service = bluetoothleservice;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt,
			int status, int newState) {
		// 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED; connecting and
		// disconnecting states fall through and change nothing.
		if (newState == 2) {
			service.connectionState = 2;
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
			// Service discovery starts right after connecting, and its boolean result is only
			// logged; the outcome arrives in onServicesDiscovered.
			Log.i(BluetoothLeService.TAG,
					"Attempting to start service discovery:" + service.bluetoothGatt.discoverServices());
		} else {
			if (newState == 0) {
				service.connectionState = 0;
				service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
			}
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt,
			int status) {
		// Status 0 is BluetoothGatt.GATT_SUCCESS; failures are logged and broadcast nothing.
		if (status == 0) {
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		} else {
			Log.w(BluetoothLeService.TAG, "onServicesDiscovered received: " + status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic,
			int status) {
		if (status == 0) {
			service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		service.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
	}

}
