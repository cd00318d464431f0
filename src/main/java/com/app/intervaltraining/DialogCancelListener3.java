package com.app.intervaltraining;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the test reference is not used.
 */
class DialogCancelListener3 implements android.content.DialogInterface.OnClickListener {
	final StartTest test;

	DialogCancelListener3(StartTest test) {
		this.test = test;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// cancel() also dismisses the dialog and calls any cancel listener set on it.
		dialogInterface.cancel();
	}
}
