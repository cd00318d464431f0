/*
 * On a click, removes the screen's selected interval from its workout, calls setupIntervalList,
 * then closes the dialog if it is showing. Because the list refresh comes before the dialog
 * closes, the removal shows as soon as the dialog is gone.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.View;

class RemoveIntervalClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ImpostazioneNuovoAll screen;
    
    RemoveIntervalClickListener(final ImpostazioneNuovoAll screen, final AlertDialog dialog) {
        super();
        this.screen = screen;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.screen.workout.rimuoviInt(this.screen.selectedInterval);
        this.screen.setupIntervalList();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
