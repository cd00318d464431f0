/*
 * Filters ANT+ heart rate access results by device number for CorsaLiberaFragment. A pcc whose
 * number equals antSensorType is passed to antResultListener, marks the fragment stopped and
 * retitles the speed heading as heart rate; pccs from other devices are dropped silently.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class HeartRateAccessListener implements
		AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> {
	final CorsaLiberaFragment fragment;

	HeartRateAccessListener(CorsaLiberaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultReceived(AntPlusHeartRatePcc pcc,
			RequestAccessResult result,
			DeviceState state) {
		// A failed request comes without a pcc; the result listener tells the user why.
		if (pcc == null) {
			this.fragment.antResultListener.onResultReceived(null, result, state);
			return;
		}
		if (this.fragment.antSensorType == pcc.getAntDeviceNumber()) {
			this.fragment.antResultListener.onResultReceived(pcc,
					result, state);
			// StartTrainingClickListener skips Bluetooth LE while stopped is true, so once the ANT
			// sensor answers it takes that role.
			this.fragment.stopped = true;
			this.fragment.speedTitleView
					.setText(fragment.getString(R.string.titolo_battito));
		}
	}

}
