/*
 * Click handler that cancels the summary screen's dialog, reached through the given
 * FineAllenamentoClickListener, and then nulls the field so later checks find no dialog.
 */
package com.app.intervaltraining;

import android.view.View;

/** Listener del pulsante che azzera l'AlertDialog. */
class CloseDialogListener implements View.OnClickListener {
	final FineAllenamentoClickListener finishListener;

	CloseDialogListener(FineAllenamentoClickListener finishListener) {
		this.finishListener = finishListener;
	}

	public void onClick(View view) {
		// CHIUDO EVENTUALE ALERTDIALOG APERTO
		if (finishListener.riepilogo.dialog != null)
			if (finishListener.riepilogo.dialog.isShowing()) {
				finishListener.riepilogo.dialog.cancel();
				finishListener.riepilogo.dialog = null;
			}
	}

}
