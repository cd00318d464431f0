/*
 * Replaces the speed title with the titolo_battito string, reached through the scan callback's
 * fragment.
 */
package com.app.intervaltraining;

class TitleUpdater2 implements Runnable {
	final BluetoothScanCallback callback;

	TitleUpdater2(BluetoothScanCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.speedTitleText.setText(callback.fragment.getString(R.string.titolo_battito));
	}
}
