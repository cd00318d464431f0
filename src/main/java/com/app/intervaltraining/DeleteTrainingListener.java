package com.app.intervaltraining;

import android.view.View;

/** Listener del pulsante che conferma la cancellazione dell'allenamento. */
class DeleteTrainingListener implements View.OnClickListener {
    final CancelClickListener listener;

    DeleteTrainingListener(CancelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes every interval row of the workout, closes the dialog, then goes back to the list.
     */
    public void onClick(View view) {
        // The database is opened and closed within this click, so no handle is kept after it.
        IntervalDatabaseManager db = new IntervalDatabaseManager(listener.owner.getApplicationContext());
        db.open();
        // The type is compared as text, as insertNome stores it.
        db.deleteNome(Integer.toString(listener.owner.trainingType), listener.owner.trainingName);
        db.close();
        // CHIUDO EVENTUALE ALERTDIALOG APERTO
        if (listener.owner.dialog != null && listener.owner.dialog.isShowing()) {
            listener.owner.dialog.cancel();
            // Set to null so that a later check on owner.dialog does not find the dialog that was
            // just cancelled.
            listener.owner.dialog = null;
        }
        listener.owner.backToList();
    }

}
