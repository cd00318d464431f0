/*
 * Keeps one GATT connection at a time in bluetoothGatt. initialize must run first to fetch the
 * adapter, then connect opens the link with a GattCallback, and the read, notification and service
 * methods act on that link until close releases it. When every client has unbound, the service
 * closes the link, and heart-rate values leave it only as broadcast intents.
 */
package com.app.intervaltraining;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Bound service owning the GATT link to the heart-rate sensor; GattCallback turns its events into
 * broadcasts.
 */
public class BluetoothLeService extends Service {

	static final String TAG = "BluetoothLeService";
	static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * Null until initialize succeeds, and connect uses it without a check.
	 */
	BluetoothAdapter bluetoothAdapter;
	/**
	 * Null before connect and after close; readCharacteristic, setCharacteristicNotification and
	 * getSupportedGattServices use it unchecked.
	 */
	BluetoothGatt bluetoothGatt;
	// 0 disconnected, 1 connecting, 2 connected
	int connectionState = BluetoothProfile.STATE_DISCONNECTED;

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder(this);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Android calls this once no client is bound any more, so the GATT client is freed with
		// the last unbind.
		close();
		return super.onUnbind(intent);
	}

	void broadcastUpdate(String action) {
		sendBroadcast(new Intent(action));
	}

	/**
	 * Broadcasts a heart-rate measurement as a plain bpm string, which is what the readers of
	 * EXTRA_DATA take. Other characteristics are not broadcast.
	 */
	void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
		if (!HEART_RATE_MEASUREMENT.equals(characteristic.getUuid()))
			return;
		// Bit 0 of the flags byte tells whether the rate takes 8 or 16 bits.
		int format = BluetoothGattCharacteristic.FORMAT_UINT8;
		if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x01) != 0)
			format = BluetoothGattCharacteristic.FORMAT_UINT16;
		Intent intent = new Intent(action);
		// The rate follows the single flags byte, so it is read at offset 1: with flags 0x00 and
		// next byte 0x48, the extra is "72".
		intent.putExtra("com.example.bluetooth.le.EXTRA_DATA",
				String.valueOf(characteristic.getIntValue(format, 1)));
		sendBroadcast(intent);
	}

	boolean initialize() {
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
		// Returns false on a device without Bluetooth, where getAdapter returns null.
		return bluetoothAdapter != null;
	}

	boolean connect(String address) {
		// The true result only means the request was made; the link is reported later through
		// GattCallback.
		connectionState = BluetoothProfile.STATE_CONNECTING;
		// autoConnect false asks for a direct connection now rather than waiting for the device to
		// appear.
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false,
				new GattCallback(this));
		return true;
	}

	void disconnect() {
		// The GATT object is kept so that close can still release it afterwards.
		if (bluetoothGatt != null)
			bluetoothGatt.disconnect();
	}

	void close() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			// Cleared so a later disconnect or close does nothing.
			bluetoothGatt = null;
		}
	}

	void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		bluetoothGatt.readCharacteristic(characteristic);
	}

	// The sensor sends notifications only once its client configuration descriptor says so.
	void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
	}

	List<BluetoothGattService> getSupportedGattServices() {
		// The list is filled only after service discovery has been reported through the callback.
		return bluetoothGatt.getServices();
	}
}
