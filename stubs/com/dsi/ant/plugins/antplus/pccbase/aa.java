// Stand-in for the ANT+ plugin library's asynchronous scan result receiver.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public interface aa {
	// The search stopped with this result.
	void a(RequestAccessResult result);

	// A device was found.
	void a(AsyncScanController.AsyncScanResultDeviceInfo deviceInfo);
}
