package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;

/**
 * Connects only the device whose number matches the configured ANT sensor. A stopped search is
 * passed on to the result handler with a DEAD state.
 */
class AntAccessListener implements AsyncScanController.IAsyncScanResultReceiver {
	final StartAllenamentoFragment fragment;

	AntAccessListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearchStopped(RequestAccessResult requestAccessResult) {
		// A stopped search has no device info, so null is passed along with the access result.
		fragment.resultReceiver.onResultReceived(null, requestAccessResult, DeviceState.DEAD);
	}

	@Override
	public void onSearchResult(AsyncScanResultDeviceInfo deviceInfo) {
		// Results from other device numbers are dropped, and each matching result requests access
		// again.
		if (fragment.sensorAntType == deviceInfo.getAntDeviceNumber()) {
			fragment.requestAntDeviceAccess(deviceInfo);
		}
	}
}
