/*
 * ANT+ device state receiver holding DeviceScanANT whose callback is empty, so each state change
 * is dropped and nothing on the scan screen reacts.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class NoOpScanStateListener implements AntPluginPcc.IDeviceStateChangeReceiver {

	final DeviceScanANT scanner;

	NoOpScanStateListener(DeviceScanANT scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onDeviceStateChange(DeviceState state) {
	}

}
