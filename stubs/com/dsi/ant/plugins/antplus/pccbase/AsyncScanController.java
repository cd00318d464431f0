// Stand-in for the ANT+ plugin library's asynchronous scan; without the plugin the search stops
// at once with DEPENDENCY_NOT_INSTALLED and finds no device.
package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public class AsyncScanController<T> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer;

	public AsyncScanController(final aa receiver) {
		answer = new Runnable() {
			@Override
			public void run() {
				receiver.a(RequestAccessResult.DEPENDENCY_NOT_INSTALLED);
			}
		};
		handler.post(answer);
	}

	// Closes the scan.
	public void a() {
		handler.removeCallbacks(answer);
	}

	// Asks for access to a device the scan found.
	public ad<T> a(AsyncScanResultDeviceInfo deviceInfo, g<T> receiver, f stateReceiver) {
		return new ad<T>(receiver);
	}

	public static class AsyncScanResultDeviceInfo {
		private final int deviceNumber;

		public AsyncScanResultDeviceInfo(int deviceNumber) {
			this.deviceNumber = deviceNumber;
		}

		// The ANT device number.
		public int a() {
			return deviceNumber;
		}
	}
}
