package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class AntClickListener implements View.OnClickListener {
	final ConnettiSensoriDialog sensorsDialog;
	final AlertDialog alertDialog;

	AntClickListener(ConnettiSensoriDialog sensorsDialog, AlertDialog alertDialog) {
		this.sensorsDialog = sensorsDialog;
		this.alertDialog = alertDialog;
	}

	/**
	 * Starts the ANT+ device scan, then cancels the alert dialog if it is still showing.
	 */
	public void onClick(View view) {
		Intent intent = new Intent(sensorsDialog.context, DeviceScanANT.class);
		// The scan activity is started from the clicked view's context, while the intent is built
		// from the dialog's context.
		view.getContext().startActivity(intent);
		// Only a dialog still on screen is cancelled.
		if (alertDialog.isShowing())
			alertDialog.cancel();
	}
}
