package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanActivityTest {

	private BluetoothAdapter bluetoothAdapter;
	private DeviceScanActivity activity;

	@Before
	public void startScan() {
		Context app = RuntimeEnvironment.getApplication();
		bluetoothAdapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(bluetoothAdapter).setEnabled(true);
		activity = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
		activity.findViewById(R.id.buttonScan).performClick();
	}

	@Test
	public void listsEachFoundDeviceOnceAndSavesTheTappedOne() {
		BluetoothDevice strap = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
		shadowOf(strap).setName("Strap");
		BluetoothDevice unnamed = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:DD");
		BluetoothAdapter.LeScanCallback scan = shadowOf(bluetoothAdapter).getSingleLeScanCallback();
		scan.onLeScan(strap, -50, new byte[0]);
		scan.onLeScan(strap, -50, new byte[0]);
		scan.onLeScan(unnamed, -60, new byte[0]);

		ListView list = (ListView) activity.findViewById(R.id.listDevices);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Strap", rowName(list, 0));
		assertEquals(activity.getString(R.string.unknown_device), rowName(list, 1));

		list.performItemClick(null, 1, 1);
		assertEquals("00:11:22:AA:BB:DD",
				activity.getSharedPreferences("ImpostazioniRipit", 0).getString("sensore", null));
		assertTrue(shadowOf(bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scanStopsByItselfAfterItsTimeEvenWhenRestarted() {
		TextView scanButton = (TextView) activity.findViewById(R.id.buttonScan);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceScanActivity.SCAN_PERIOD / 2));
		scanButton.performClick();
		scanButton.performClick();
		assertEquals(activity.getString(R.string.menu_stop), scanButton.getText().toString());

		// The first scan's timer is gone: the restarted scan runs its whole time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceScanActivity.SCAN_PERIOD - 1));
		assertEquals(1, shadowOf(bluetoothAdapter).getLeScanCallbacks().size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(shadowOf(bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertEquals(activity.getString(R.string.menu_scan), scanButton.getText().toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressScan).getVisibility());
	}

	private static String rowName(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.device_name)).getText().toString();
	}
}
