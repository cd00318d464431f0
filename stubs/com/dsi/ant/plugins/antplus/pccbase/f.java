// Stand-in for the ANT+ plugin library's device state receiver.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

public interface f {
	void a(DeviceState state);
}
