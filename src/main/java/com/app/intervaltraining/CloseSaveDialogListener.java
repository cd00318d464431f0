package com.app.intervaltraining;

import android.view.View;

/** (Alert Dialog) Permette di annullare il salvataggio del training. */
class CloseSaveDialogListener implements View.OnClickListener {
		final ShowSaveDialogListener dialogListener;

		CloseSaveDialogListener(ShowSaveDialogListener dialogListener) {
			this.dialogListener = dialogListener;
		}

		/**
		 * Dismisses the save dialog without saving and nulls the reference.
		 */
		public void onClick(View v) {
			// CHIUDO EVENTUALE ALERTDIALOG APERTO
			if (dialogListener.activity.alertDialog != null)
				if (dialogListener.activity.alertDialog.isShowing()) {
					dialogListener.activity.alertDialog.cancel();
					dialogListener.activity.alertDialog = null;
				}
	
		}

	}
