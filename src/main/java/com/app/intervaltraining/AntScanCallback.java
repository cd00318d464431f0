/*
 * Receives ANT+ asynchronous scan results for CorsaLiberaFragment and connects only to a device
 * whose ANT device number equals the fragment's antSensorType.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;

class AntScanCallback implements AsyncScanController.IAsyncScanResultReceiver {
	final CorsaLiberaFragment fragment;

	AntScanCallback(CorsaLiberaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearchStopped(RequestAccessResult requestAccessResult) {
		// A stopped search is reported as a null device in DEAD state through the fragment's
		// regular result listener.
		fragment.antResultListener.onResultReceived(null, requestAccessResult, DeviceState.DEAD);
	}

	@Override
	public void onSearchResult(AsyncScanResultDeviceInfo deviceInfo) {
		if (fragment.antSensorType == deviceInfo.getAntDeviceNumber()) {
			fragment.connectAntDevice(deviceInfo);
		}
	}
}
