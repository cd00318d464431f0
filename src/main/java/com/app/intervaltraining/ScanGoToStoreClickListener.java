package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;

/**
 * Opens the store page of the missing ANT+ plugin and ends the scan screen, which cannot work
 * without it.
 */
class ScanGoToStoreClickListener implements DialogInterface.OnClickListener {
	final DeviceScanResultHandler handler;

	ScanGoToStoreClickListener(DeviceScanResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + AntPlusHeartRatePcc.getMissingDependencyPackageName()));
		this.handler.scanner.startActivity(intent);
		// Finished after the store starts, so back from the store does not return to the scan
		// screen.
		this.handler.scanner.finish();
	}
}
