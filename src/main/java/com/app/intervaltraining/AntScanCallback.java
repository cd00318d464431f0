package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController.AsyncScanResultDeviceInfo;

/**
 * Connects only devices whose type matches the configured ANT sensor. Access results are passed on
 * to the result listener with a DEAD state.
 */
class AntScanCallback implements com.dsi.ant.plugins.antplus.pccbase.aa {
	final CorsaLiberaFragment fragment;

	AntScanCallback(CorsaLiberaFragment corsalibera) {
		fragment = corsalibera;
	}

	@Override
	public void a(RequestAccessResult requestAccessResult) {
		fragment.antResultListener.a(null, requestAccessResult, DeviceState.DEAD);
	}

	@Override
	public void a(AsyncScanResultDeviceInfo deviceInfo) {
		if (fragment.antSensorType == deviceInfo.a()) {
			fragment.connectAntDevice(deviceInfo);
		}
	}
}
