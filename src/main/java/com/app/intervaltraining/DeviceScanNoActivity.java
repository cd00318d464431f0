package com.app.intervaltraining;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Scans quietly for the saved sensor and answers "sensore_connesso": true when it is seen, false
 * when the scan time runs out.
 */
public class DeviceScanNoActivity extends Activity {

	String deviceAddress;
	boolean scanning;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback leScanCallback = new DeviceScanCallback2(this);
	private Handler handler = new Handler();
	private StopScanAndFinishRunnable stopScanRunnable = new StopScanAndFinishRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "no_connessione" is the value read when no sensor has been saved.
		deviceAddress = getSharedPreferences("ImpostazioniRipit", Context.MODE_PRIVATE).getString("sensore", "no_connessione");
		bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The timeout is queued before the scan starts, so the scan ends after SCAN_PERIOD (10 s)
		// even when the sensor is never seen.
		handler.postDelayed(stopScanRunnable, DeviceScanActivity.SCAN_PERIOD);
		scanning = true;
		bluetoothAdapter.startLeScan(leScanCallback);
	}

	// DeviceScanCallback2 finishes without stopping the scan, so it is stopped here.
	@Override
	protected void onDestroy() {
		// Removed so that the timeout cannot run on a destroyed screen.
		handler.removeCallbacks(stopScanRunnable);
		if (scanning) {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
		super.onDestroy();
	}
}
