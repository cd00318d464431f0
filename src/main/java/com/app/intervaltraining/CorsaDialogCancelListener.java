/*
 * Dialog button listener for CorsaLiberaFragment that cancels the dialog whose button was pressed,
 * whatever the button.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class CorsaDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final CorsaLiberaFragment fragment;

	CorsaDialogCancelListener(CorsaLiberaFragment corsalibera) {
		fragment = corsalibera;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
