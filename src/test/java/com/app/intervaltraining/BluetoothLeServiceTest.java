package com.app.intervaltraining;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {

	@Test
	public void heartRateNotificationsBecomeBpmBroadcasts() {
		BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
		service.initialize();
		service.connect("00:11:22:AA:BB:CC");
		BluetoothGattCharacteristic rate = new BluetoothGattCharacteristic(
				BluetoothLeService.HEART_RATE_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		rate.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CLIENT_CHARACTERISTIC_CONFIG, 0));
		new BluetoothGattService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
				BluetoothGattService.SERVICE_TYPE_PRIMARY).addCharacteristic(rate);
		shadowOf(service.bluetoothGatt).allowCharacteristicNotification(rate);
		service.setCharacteristicNotification(rate, true);
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
				shadowOf(service.bluetoothGatt).getLatestWrittenBytes());

		BluetoothGattCallback callback = shadowOf(service.bluetoothGatt).getGattCallback();
		rate.setValue(new byte[] {0x00, 72});
		callback.onCharacteristicChanged(service.bluetoothGatt, rate);
		rate.setValue(new byte[] {0x01, 0x2C, 0x01});
		callback.onCharacteristicChanged(service.bluetoothGatt, rate);

		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", sent.get(0).getAction());
		assertEquals("72", sent.get(0).getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
		assertEquals("300", sent.get(1).getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
	}
}
