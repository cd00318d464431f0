package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Links a run fragment to the heart-rate sensor found by its scan: binds BluetoothLeService, which
 * connects to the sensor, and hands each bpm string it broadcasts to the fragment.
 */
class DeviceControlService {

	final Fragment fragment;
	final GattBroadcastReceiver gattReceiver = new GattBroadcastReceiver(this);
	final DeviceControlServiceConnection serviceConnection = new DeviceControlServiceConnection(this);

	boolean connected = false;
	BluetoothLeService bluetoothService;
	String deviceAddress;
	// Holds the last EXTRA_DATA received, the bpm string.
	String heartRate;
	// One group per GATT service that has characteristics.
	ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristicGroups = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
	BluetoothGattCharacteristic notifyCharacteristic;

	DeviceControlService(Context context, Fragment fragment, BluetoothDevice device) {
		this.fragment = fragment;
		// Set before binding, since the connection connects to it.
		deviceAddress = device.getAddress();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		// Registered here and unregistered in disconnect. unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so disconnect may run
		// only once per instance.
		context.registerReceiver(gattReceiver, intentFilter);
		// bindService returns before the service is connected, so bluetoothService can still be
		// null afterwards. That is why disconnect and close check for null.
		context.bindService(new Intent(context, BluetoothLeService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Forgets the grouped characteristics and the notify target. The next service discovery fills
	 * them again.
	 */
	void reset() {
		characteristicGroups.clear();
		notifyCharacteristic = null;
	}

	/**
	 * Groups the characteristics of the discovered services and switches on the heart-rate
	 * measurement's notifications: the services are not known yet when the connection is
	 * broadcast.
	 */
	void displayGattServices(List<BluetoothGattService> gattServices) {
		characteristicGroups.clear();
		for (BluetoothGattService gattService : gattServices) {
			ArrayList<BluetoothGattCharacteristic> group = new ArrayList<BluetoothGattCharacteristic>(
					gattService.getCharacteristics());
			// GattBroadcastReceiver reads the first characteristic of each group.
			if (!group.isEmpty())
				characteristicGroups.add(group);
			for (BluetoothGattCharacteristic characteristic : group) {
				if (BluetoothLeService.HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
					notifyCharacteristic = characteristic;
					// bluetoothService must already be set here. Notifications are switched on for
					// every heart-rate measurement characteristic found, and the last one found is
					// kept as notifyCharacteristic.
					bluetoothService.setCharacteristicNotification(characteristic, true);
				}
			}
		}
	}

	// Hands the bpm string to the run fragment that scanned for the sensor.
	void forwardHeartRate(String value) {
		// Any fragment that is not a CorsaLiberaFragment is cast to StartAllenamentoFragment, so
		// only these two types may be passed to the constructor.
		if (fragment instanceof CorsaLiberaFragment)
			((CorsaLiberaFragment) fragment).updateHeartRate(value);
		else
			((StartAllenamentoFragment) fragment).updateSensorStatus(value);
	}

	// Drops the link to the sensor and stops listening to the service's broadcasts.
	void disconnect(Context context) {
		if (bluetoothService != null)
			bluetoothService.disconnect();
		context.unregisterReceiver(gattReceiver);
	}

	// Closes the link and unbinds the service.
	void close(Context context) {
		if (bluetoothService != null)
			bluetoothService.close();
		// unbindService throws IllegalArgumentException when the connection is not bound, so close
		// may run only once per instance.
		context.unbindService(serviceConnection);
		bluetoothService = null;
	}
}
