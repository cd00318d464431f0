/*
 * Ends the BLE scan and, if an ANT sensor type is set and no BLE match stopped the search, starts
 * an ANT scan instead.
 */
package com.app.intervaltraining;

class ScanStopper implements Runnable {
	final CorsaLiberaFragment fragment;

	ScanStopper(CorsaLiberaFragment corsalibera) {
		fragment = corsalibera;
	}

	@Override
	public void run() {
		fragment.scanning = false;
		fragment.bluetoothAdapter.stopLeScan(fragment.leScanCallback);
		if (fragment.antSensorType != 0 && !fragment.stopped) {
			fragment.startAntScan();
		}
	}
}
