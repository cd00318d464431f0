package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

/**
 * Handles the ANT+ access result and forwards it only when the device type matches the sensor type
 * stored on the fragment.
 */
class HeartRateAccessListener implements
		com.dsi.ant.plugins.antplus.pccbase.g<AntPlusHeartRatePcc> {
	final CorsaLiberaFragment fragment;

	HeartRateAccessListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void a(AntPlusHeartRatePcc paramAntPlusHeartRatePcc,
			RequestAccessResult paramRequestAccessResult,
			DeviceState paramDeviceState) {
		// A failed request comes without a pcc; the result listener tells the user why.
		if (paramAntPlusHeartRatePcc == null) {
			this.fragment.antResultListener.a(null, paramRequestAccessResult, paramDeviceState);
			return;
		}
		// A mismatched device type is ignored, so the title and the stopped flag stay unchanged.
		if (this.fragment.antSensorType == paramAntPlusHeartRatePcc.g()) {
			this.fragment.antResultListener.a(paramAntPlusHeartRatePcc,
					paramRequestAccessResult, paramDeviceState);
			// Setting stopped here keeps the start button from also starting the Bluetooth LE
			// connection.
			this.fragment.stopped = true;
			this.fragment.speedTitleView
					.setText(fragment.getString(R.string.titolo_battito));
		}
	}

}
