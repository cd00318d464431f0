package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

/**
 * Handles the ANT+ access result. A failure goes to the result handler as it is; a device is taken
 * only when its number matches the sensor stored on the fragment.
 */
class DeviceAccessResultReceiver implements
		com.dsi.ant.plugins.antplus.pccbase.g<AntPlusHeartRatePcc> {
	final StartAllenamentoFragment fragment;

	DeviceAccessResultReceiver(StartAllenamentoFragment param) {
		this.fragment = param;
	}

	@Override
	public void a(AntPlusHeartRatePcc paramAntPlusHeartRatePcc,
			RequestAccessResult paramRequestAccessResult,
			DeviceState paramDeviceState) {
		// A failed request carries no device, so there is no number to compare.
		if (paramRequestAccessResult != RequestAccessResult.SUCCESS) {
			this.fragment.resultReceiver.a(paramAntPlusHeartRatePcc,
					paramRequestAccessResult, paramDeviceState);
			return;
		}
		if (this.fragment.sensorAntType == paramAntPlusHeartRatePcc.g()) {
			this.fragment.resultReceiver.a(paramAntPlusHeartRatePcc,
					paramRequestAccessResult, paramDeviceState);
			// Marks the sensor as connected, so a later start does not scan again.
			this.fragment.bleConnected = true;
			this.fragment.speedTitleText
					.setText(fragment.getString(R.string.titolo_battito));
		}
	}

}
