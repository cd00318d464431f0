/*
 * Dialog button listener for AllenamentoActivity that cancels the dialog whose button was pressed,
 * regardless of which button.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final AllenamentoActivity activity;

	DialogCancelListener(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
