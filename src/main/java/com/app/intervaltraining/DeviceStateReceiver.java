package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

/**
 * Device state changes are received but not acted on.
 */
class DeviceStateReceiver implements com.dsi.ant.plugins.antplus.pccbase.f {
	final StartAllenamentoFragment fragment;

	DeviceStateReceiver(StartAllenamentoFragment param) {
		this.fragment = param;
	}

	@Override
	public void a(DeviceState paramDeviceState) {
	}
}
