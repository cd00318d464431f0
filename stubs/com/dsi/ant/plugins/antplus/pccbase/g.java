// Stand-in for the ANT+ plugin library's access result receiver.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public interface g<T> {
	void a(T pcc, RequestAccessResult result, DeviceState state);
}
