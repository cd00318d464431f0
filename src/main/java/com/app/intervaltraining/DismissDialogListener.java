/*
 * Cancel-button handler of the missing-dependency dialog in HeartRateRequestResultHandler; it only
 * dismisses the dialog, leaving the fragment running.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final HeartRateRequestResultHandler handler;

	DismissDialogListener(HeartRateRequestResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
