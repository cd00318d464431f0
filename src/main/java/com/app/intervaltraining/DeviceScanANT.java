package com.app.intervaltraining;

import android.app.Activity;
import android.os.Bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pccbase.ad;

/**
 * Picks an ANT+ heart-rate sensor through the plugin's search screen; DeviceScanResultHandler saves
 * it and closes this screen.
 */
public class DeviceScanANT extends Activity {

	AntPlusHeartRatePcc heartRatePcc;
	ad<AntPlusHeartRatePcc> searchHandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchHandle = AntPlusHeartRatePcc.a(this, this, new DeviceScanResultHandler(this),
				new NoOpScanStateListener(this));
	}

	@Override
	protected void onDestroy() {
		if (searchHandle != null)
			searchHandle.b();
		super.onDestroy();
	}
}
