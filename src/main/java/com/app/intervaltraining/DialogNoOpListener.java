package com.app.intervaltraining;

import android.content.DialogInterface;

/**
 * Close button of the info dialog: the dialog closes itself, so there is nothing more to do.
 */
class DialogNoOpListener implements android.content.DialogInterface.OnClickListener {
	final StartTest test;

	DialogNoOpListener(StartTest test) {
		this.test = test;
	}

	/**
	 * The body is empty because an AlertDialog button dismisses its dialog after calling the
	 * listener.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
