package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;

/**
 * Opens the store page of the missing ANT+ plugin; the run goes on without the sensor.
 */
class GoToStoreClickListener2 implements DialogInterface.OnClickListener {
	final HeartRateRequestHandler handler;

	GoToStoreClickListener2(HeartRateRequestHandler param) {
		this.handler = param;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + AntPlusHeartRatePcc.f()));
		this.handler.fragment.startActivity(intent);
	}
}
