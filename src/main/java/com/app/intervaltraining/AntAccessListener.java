package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;

/**
 * Connects only the device whose number matches the configured ANT sensor. A stopped search is
 * passed on to the result handler with a DEAD state.
 */
class AntAccessListener implements com.dsi.ant.plugins.antplus.pccbase.aa {
	final StartAllenamentoFragment fragment;

	AntAccessListener(StartAllenamentoFragment param) {
		fragment = param;
	}

	@Override
	public void a(RequestAccessResult requestAccessResult) {
		fragment.resultReceiver.a(null, requestAccessResult, DeviceState.DEAD);
	}

	@Override
	public void a(AsyncScanResultDeviceInfo deviceInfo) {
		if (fragment.sensorAntType == deviceInfo.a()) {
			fragment.requestAntDeviceAccess(deviceInfo);
		}
	}
}
