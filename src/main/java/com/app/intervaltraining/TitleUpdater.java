/*
 * Runnable posted to the UI thread after a BLE sensor match; sets the fragment's speed title to
 * titolo_battito.
 */
package com.app.intervaltraining;

class TitleUpdater implements Runnable {
	final DeviceScanCallback callback;

	TitleUpdater(DeviceScanCallback devicescancallback) {
		callback = devicescancallback;
	}

	@Override
	public void run() {
		callback.fragment.speedTitleView.setText(callback.fragment.getString(R.string.titolo_battito));
	}
}
