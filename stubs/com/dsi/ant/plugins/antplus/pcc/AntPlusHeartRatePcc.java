// Stand-in for the ANT+ plugin library's heart-rate device; no ANT+ plugin or radio exists here,
// so every request is answered as on a phone without the plugin.
package com.dsi.ant.plugins.antplus.pcc;

import android.app.Activity;
import android.content.Context;

import com.dsi.ant.plugins.antplus.pccbase.AsyncScanController;
import com.dsi.ant.plugins.antplus.pccbase.aa;
import com.dsi.ant.plugins.antplus.pccbase.ad;
import com.dsi.ant.plugins.antplus.pccbase.f;
import com.dsi.ant.plugins.antplus.pccbase.g;

public class AntPlusHeartRatePcc {
	private int deviceNumber;

	// Starts a background search for heart-rate devices.
	public static AsyncScanController<AntPlusHeartRatePcc> a(Context context, int searchProximityThreshold, aa receiver) {
		return new AsyncScanController<AntPlusHeartRatePcc>(receiver);
	}

	// Asks for a heart-rate device through the plugin's search screen.
	public static ad<AntPlusHeartRatePcc> a(Activity activity, Context context, g<AntPlusHeartRatePcc> receiver, f stateReceiver) {
		return new ad<AntPlusHeartRatePcc>(receiver);
	}

	// The package of the plugin service, also its store id.
	public static String f() {
		return "com.dsi.ant.plugins.antplus";
	}

	// The ANT device number.
	public int g() {
		return deviceNumber;
	}

	// Subscribes to heart-rate events; without a radio none comes.
	public void a(bq receiver) {
	}
}
