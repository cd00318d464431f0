package com.app.intervaltraining;

import android.app.Activity;
import android.os.Bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

/**
 * Picks an ANT+ heart-rate sensor through the plugin's search screen; DeviceScanResultHandler saves
 * it and closes this screen.
 */
public class DeviceScanANT extends Activity {

	AntPlusHeartRatePcc heartRatePcc;
	PccReleaseHandle<AntPlusHeartRatePcc> searchHandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handle is kept so that onDestroy can close the plugin search when this screen goes
		// away.
		searchHandle = AntPlusHeartRatePcc.requestAccess(this, this, new DeviceScanResultHandler(this),
				new NoOpScanStateListener(this));
	}

	@Override
	protected void onDestroy() {
		if (searchHandle != null)
			searchHandle.close();
		super.onDestroy();
	}
}
