/*
 * ANT+ device state receiver holding CorsaLiberaFragment whose callback is empty, so every state
 * change is dropped without effect.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class NoOpDeviceStateListener implements AntPluginPcc.IDeviceStateChangeReceiver {
	final CorsaLiberaFragment fragment;

	NoOpDeviceStateListener(CorsaLiberaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDeviceStateChange(DeviceState state) {
	}
}
