/*
 * Checks that restarting a Bluetooth device scan drops the first scan's stop timer, so the new
 * scan runs its full SCAN_PERIOD and then stops by itself.
 */
package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanActivityTest {

	@Test
	public void scanStopsByItselfAfterItsTimeEvenWhenRestarted() {
		Context app = RuntimeEnvironment.getApplication();
		BluetoothAdapter bluetoothAdapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The shadow adapter is switched on so that the scan button can start a real scan.
		shadowOf(bluetoothAdapter).setEnabled(true);
		DeviceScanActivity activity = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
		TextView scanButton = (TextView) activity.findViewById(R.id.buttonScan);
		scanButton.performClick();
		// Half the scan period passes before the restart; a leftover timer from the first scan
		// would then fire only half a period after the restart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceScanActivity.SCAN_PERIOD / 2));
		// The first click stops the running scan and the second starts a new one.
		scanButton.performClick();
		scanButton.performClick();
		assertEquals(activity.getString(R.string.menu_stop), scanButton.getText().toString());

		// The first scan's timer is gone: the restarted scan runs its whole time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DeviceScanActivity.SCAN_PERIOD - 1));
		// Exactly one scan callback is still registered one millisecond before the end of the new
		// period.
		assertEquals(1, shadowOf(bluetoothAdapter).getLeScanCallbacks().size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		// At the full period the scan is gone, the button reads scan again and the progress
		// spinner is hidden.
		assertTrue(shadowOf(bluetoothAdapter).getLeScanCallbacks().isEmpty());
		assertEquals(activity.getString(R.string.menu_scan), scanButton.getText().toString());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressScan).getVisibility());
	}
}
