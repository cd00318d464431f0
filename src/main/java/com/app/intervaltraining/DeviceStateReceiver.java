/*
 * Takes state changes of the ANT+ heart-rate sensor for the workout run fragment and does nothing
 * with them.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class DeviceStateReceiver implements AntPluginPcc.IDeviceStateChangeReceiver {
	final StartAllenamentoFragment fragment;

	DeviceStateReceiver(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeviceStateChange(DeviceState state) {
	}
}
