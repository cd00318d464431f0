package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanNoActivityTest {

	private BluetoothAdapter bluetoothAdapter;
	private DeviceScanNoActivity activity;

	@Before
	public void startCheck() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("ImpostazioniRipit", 0).edit().putString("sensore", "00:11:22:AA:BB:CC").commit();
		bluetoothAdapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(bluetoothAdapter).setEnabled(true);
		activity = Robolectric.buildActivity(DeviceScanNoActivity.class).setup().get();
	}

	@Test
	public void answersTrueWhenTheSavedSensorIsSeen() {
		BluetoothAdapter.LeScanCallback scan = shadowOf(bluetoothAdapter).getSingleLeScanCallback();
		scan.onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:DD"), -50, new byte[0]);
		assertFalse(activity.isFinishing());
		scan.onLeScan(ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC"), -50, new byte[0]);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("sensore_connesso", false));
	}

	@Test
	public void answersFalseWhenItsTimeRunsOut() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceScanActivity.SCAN_PERIOD));
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("sensore_connesso", true));
	}
}
