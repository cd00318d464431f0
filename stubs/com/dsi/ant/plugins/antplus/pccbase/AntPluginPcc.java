// Stand-in for the ANT+ plugin library's device base: the receivers of an access request's answer
// and of device state changes.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public abstract class AntPluginPcc {
	public interface IPluginAccessResultReceiver<T> {
		void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
	}

	public interface IDeviceStateChangeReceiver {
		void onDeviceStateChange(DeviceState newDeviceState);
	}
}
