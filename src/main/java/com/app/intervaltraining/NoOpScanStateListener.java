package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

/**
 * Scan state changes are received but not acted on.
 */
class NoOpScanStateListener implements com.dsi.ant.plugins.antplus.pccbase.f {

	final DeviceScanANT scanner;

	NoOpScanStateListener(DeviceScanANT param) {
		this.scanner = param;
	}

	@Override
	public void a(DeviceState paramDeviceState) {
	}

}
