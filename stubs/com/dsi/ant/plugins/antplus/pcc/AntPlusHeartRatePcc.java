// Stand-in for the ANT+ plugin library's heart-rate device; no ANT+ plugin or radio exists here,
// so every request is answered as on a phone without the plugin.
package com.dsi.ant.plugins.antplus.pcc;

import android.app.Activity;
import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusHeartRatePcc {
	private int deviceNumber;

	// Starts a background search for heart-rate devices.
	public static AsyncScanController<AntPlusHeartRatePcc> requestAsyncScanController(Context context,
			int searchProximityThreshold, AsyncScanController.IAsyncScanResultReceiver receiver) {
		// Never scans; context and threshold are ignored.
		return new AsyncScanController<AntPlusHeartRatePcc>(receiver);
	}

	// Asks for a heart-rate device through the plugin's search screen.
	public static PccReleaseHandle<AntPlusHeartRatePcc> requestAccess(Activity activity, Context context,
			AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> receiver,
			AntPluginPcc.IDeviceStateChangeReceiver stateReceiver) {
		return new PccReleaseHandle<AntPlusHeartRatePcc>(receiver);
	}

	// The package of the plugin service, also its store id.
	public static String getMissingDependencyPackageName() {
		return "com.dsi.ant.plugins.antplus";
	}

	/**
	 * Always 0 here, since no device ever connects.
	 */
	public int getAntDeviceNumber() {
		return deviceNumber;
	}

	// Subscribes to heart-rate events; without a radio none comes.
	public void subscribeHeartRateDataEvent(IHeartRateDataReceiver receiver) {
	}

	public interface IHeartRateDataReceiver {
		void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate,
				long heartBeatCount, BigDecimal heartBeatEventTime, DataState dataState);
	}

	// No radio here, so no state is ever reported.
	public enum DataState {
	}
}
