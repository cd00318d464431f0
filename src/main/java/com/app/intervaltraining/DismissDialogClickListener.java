/*
 * Cancels the activity's save dialog when it is showing and drops the reference to it.
 */
package com.app.intervaltraining;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{

    final ImpostazioneNuovoAll activity;

    DismissDialogClickListener(final ImpostazioneNuovoAll activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
            activity.saveDialog.cancel();
            // Clearing the field makes later null checks on saveDialog treat the dialog as gone.
            activity.saveDialog = null;
        }

    }
}
