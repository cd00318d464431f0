// Stand-in for the ANT+ plugin library's access request handle; without the plugin every request
// is answered DEPENDENCY_NOT_INSTALLED.
package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public class PccReleaseHandle<T> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer;

	// The answer comes later on the main thread, as the plugin's would, so the caller has stored
	// the handle by then.
	public PccReleaseHandle(final AntPluginPcc.IPluginAccessResultReceiver<T> receiver) {
		answer = new Runnable() {
			@Override
			public void run() {
				receiver.onResultReceived(null, RequestAccessResult.DEPENDENCY_NOT_INSTALLED, DeviceState.DEAD);
			}
		};
		handler.post(answer);
	}

	// Releases the request; an answer not yet given is dropped.
	public void close() {
		handler.removeCallbacks(answer);
	}
}
