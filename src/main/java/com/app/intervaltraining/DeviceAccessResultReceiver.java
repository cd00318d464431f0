package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

/**
 * Handles the ANT+ access result. A failure goes to the result handler as it is; a device is taken
 * only when its number matches the sensor stored on the fragment.
 */
class DeviceAccessResultReceiver implements
		AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> {
	final StartAllenamentoFragment fragment;

	DeviceAccessResultReceiver(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultReceived(AntPlusHeartRatePcc pcc,
			RequestAccessResult result,
			DeviceState state) {
		// A failed request carries no device, so there is no number to compare.
		if (result != RequestAccessResult.SUCCESS) {
			this.fragment.resultReceiver.onResultReceived(pcc,
					result, state);
			return;
		}
		// A device whose number differs from the stored sensor is ignored. Nothing is forwarded,
		// bleConnected keeps its value and the title is left alone.
		if (this.fragment.sensorAntType == pcc.getAntDeviceNumber()) {
			this.fragment.resultReceiver.onResultReceived(pcc,
					result, state);
			// Marks the sensor as connected, so a later start does not scan again.
			this.fragment.bleConnected = true;
			// The title changes to the heart-rate label only when the matching sensor connects.
			this.fragment.speedTitleText
					.setText(fragment.getString(R.string.titolo_battito));
		}
	}

}
