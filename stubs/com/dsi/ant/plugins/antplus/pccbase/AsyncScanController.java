// Stand-in for the ANT+ plugin library's asynchronous scan; without the plugin the search stops
// at once with DEPENDENCY_NOT_INSTALLED and finds no device.
package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public class AsyncScanController<T> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable answer;

	public AsyncScanController(final IAsyncScanResultReceiver receiver) {
		answer = new Runnable() {
			@Override
			public void run() {
				receiver.onSearchStopped(RequestAccessResult.DEPENDENCY_NOT_INSTALLED);
			}
		};
		handler.post(answer);
	}

	public void closeScanController() {
		handler.removeCallbacks(answer);
	}

	// Asks for access to a device the scan found.
	public PccReleaseHandle<T> requestDeviceAccess(AsyncScanResultDeviceInfo deviceInfo,
			AntPluginPcc.IPluginAccessResultReceiver<T> receiver, AntPluginPcc.IDeviceStateChangeReceiver stateReceiver) {
		// Ignores deviceInfo and always answers DEPENDENCY_NOT_INSTALLED, unlike the library.
		return new PccReleaseHandle<T>(receiver);
	}

	public interface IAsyncScanResultReceiver {
		void onSearchStopped(RequestAccessResult reason);

		void onSearchResult(AsyncScanResultDeviceInfo deviceInfo);
	}

	public static class AsyncScanResultDeviceInfo {
		private final int deviceNumber;

		public AsyncScanResultDeviceInfo(int deviceNumber) {
			this.deviceNumber = deviceNumber;
		}

		public int getAntDeviceNumber() {
			return deviceNumber;
		}
	}
}
