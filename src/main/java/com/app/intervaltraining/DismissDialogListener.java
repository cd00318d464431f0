package com.app.intervaltraining;

import android.content.DialogInterface;

/**
 * The Cancel button only closes the dialog and does not touch the handler.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final HeartRateRequestResultHandler handler;

	DismissDialogListener(HeartRateRequestResultHandler param) {
		this.handler = param;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
