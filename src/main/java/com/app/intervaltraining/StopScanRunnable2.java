package com.app.intervaltraining;

/**
 * Ends the Bluetooth LE scan after its period and falls back to ANT+ when no sensor was found.
 */
class StopScanRunnable2 implements Runnable {
	final StartAllenamentoFragment fragment;

	StopScanRunnable2(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Posted after the scan period; bleConnected must be set by then for ANT to be skipped.
		fragment.mScanning = false;
		fragment.mBluetoothAdapter.stopLeScan(fragment.mLeScanCallback);
		// Falls back to ANT only when an ANT sensor is configured and no BLE sensor was found.
		if (fragment.sensorAntType != 0 && !fragment.bleConnected) {
			fragment.startAntScan();
		}
	}
}
