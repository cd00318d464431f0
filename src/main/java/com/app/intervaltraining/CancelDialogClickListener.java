/*
 * Closes the dialog this listener was built with, but only while that dialog exists and is on
 * screen.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;
    final AlertDialog dialog;

    CancelDialogClickListener(final ImpostazioneNuovoAll activity, final AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // With a null dialog, or one already closed, a click does nothing.
        if (dialog!=null && dialog.isShowing())
            dialog.cancel();
    }

}
