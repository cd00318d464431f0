package com.app.intervaltraining;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Lists the Bluetooth LE devices a scan finds; tapping one saves it as the heart-rate sensor.
 */
public class DeviceScanActivity extends Activity {

	// A scan stops by itself after this many milliseconds.
	static final long SCAN_PERIOD = 10000;

	DeviceListAdapter adapter;
	boolean scanning;
	BluetoothAdapter bluetoothAdapter;
	BluetoothAdapter.LeScanCallback leScanCallback = new DeviceLeScanCallback(this);
	Button scanButton;
	ProgressBar progressBar;
	private Handler handler = new Handler();
	private StopScanRunnable stopScanRunnable = new StopScanRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AllenamentoActivity opens this screen without checking for Bluetooth LE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The adapter is also null below API 18, where it is never fetched. The screen then closes
		// before any layout is set.
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.ble_non_disponibile, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// This only asks the user to turn Bluetooth on. Setup goes on without waiting for the
		// answer.
		if (!bluetoothAdapter.isEnabled())
			startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));

		setContentView(R.layout.activity_device_scan);
		adapter = new DeviceListAdapter(this);
		ListView list = (ListView) findViewById(R.id.listDevices);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new DeviceListItemClickListener(this));
		scanButton = (Button) findViewById(R.id.buttonScan);
		scanButton.setOnClickListener(new ScanToggleClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.progressScan);
	}

	void scanLeDevices(boolean enable) {
		// The pending stop is dropped first, so an old timer does not end a new scan early.
		handler.removeCallbacks(stopScanRunnable);
		// Each started scan gets its own stop, queued SCAN_PERIOD (10 s) ahead.
		if (enable) {
			handler.postDelayed(stopScanRunnable, SCAN_PERIOD);
			scanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(leScanCallback);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The queued stop is dropped. If a scan is running, the stop is run now instead, so the
		// scan does not go on while the screen is paused.
		handler.removeCallbacks(stopScanRunnable);
		if (scanning)
			stopScanRunnable.run();
	}
}
