/*
 * Click handler that starts DeviceScanActivity, with the intent built from the sensors dialog's
 * context and started from the clicked view's context. It then cancels the given AlertDialog if it
 * is still showing.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OpenDeviceScanListener implements View.OnClickListener {
	final ConnettiSensoriDialog sensorsDialog;
	final AlertDialog alertDialog;

	OpenDeviceScanListener(ConnettiSensoriDialog sensorsDialog, AlertDialog alertDialog) {
		this.sensorsDialog = sensorsDialog;
		this.alertDialog = alertDialog;
	}

	public void onClick(View view) {
		Intent intent = new Intent(sensorsDialog.context, DeviceScanActivity.class);
		view.getContext().startActivity(intent);
		if (alertDialog.isShowing())
			alertDialog.cancel();
}
}
