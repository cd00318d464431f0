package com.app.intervaltraining;

import android.view.View;

/** Listener del pulsante che azzera l'AlertDialog. */
class CloseResultDialogListener implements View.OnClickListener {
	final RiepilogoRisultatoAllenamento activity;

	CloseResultDialogListener(RiepilogoRisultatoAllenamento activity) {
		this.activity = activity;
	}

	/**
	 * Closes the activity dialog only if present and showing, and nulls the field afterwards.
	 */
	public void onClick(View view) {
		// CHIUDO EVENTUALE ALERTDIALOG APERTO
		if (activity.dialog != null)
			if (activity.dialog.isShowing()) {
				activity.dialog.cancel();
				activity.dialog = null;
			}
	}

}
