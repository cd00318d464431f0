package com.app.intervaltraining;

import android.view.View;

/** (Alert Dialog) Avvia il salvataggio nel DB. */
class ConfirmSaveListener implements View.OnClickListener {
	final ShowSaveDialogListener dialogListener;

	ConfirmSaveListener(ShowSaveDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	/**
	 * An empty name falls back to the workout date and time string.
	 */
	public void onClick(View v) {
		String input = dialogListener.activity.inputField.getText().toString();
		if (input.equals(""))
			input = dialogListener.activity.trainingData.dataOraAll;
		dialogListener.activity.trainingData.nomeAllenamento = input;
		IntervalDatabaseManager db = new IntervalDatabaseManager
				(dialogListener.activity.getApplicationContext());
		db.open();
		// The insert runs inside a transaction that is marked successful before it ends, so it is
		// committed.
		db.beginTransaction();
		db.insertRisultato(dialogListener.activity.trainingData.allenamento.tipoAll,
				dialogListener.activity.trainingData.allenamento.nomeAll,
				dialogListener.activity.trainingData.nomeAllenamento,
				dialogListener.activity.trainingData.distanzaTotale,
				dialogListener.activity.trainingData.dataOraAll,
				dialogListener.activity.trainingData.nomeFile);
		db.markTransactionSuccessful();
		db.endTransaction();
		db.close();
		// saveTraining writes the .ser file after the row is saved and before the dialog closes and
		// the screen returns.
		dialogListener.activity.saveTraining(dialogListener.activity.trainingData);
		// CHIUDO EVENTUALE ALERTDIALOG APERTO
		if (dialogListener.activity.alertDialog != null)
			if (dialogListener.activity.alertDialog.isShowing()) {
				dialogListener.activity.alertDialog.cancel();
				dialogListener.activity.alertDialog = null;
			}
		dialogListener.activity.goBack();
	}
}
