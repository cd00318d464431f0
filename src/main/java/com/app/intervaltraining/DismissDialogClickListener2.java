/*
 * On a click, closes the dialog it was built with if that dialog exists and is still showing.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final AlertDialog dialog;
    final ImpostazioneNuovoAll screen;
    
    DismissDialogClickListener2(final ImpostazioneNuovoAll screen, final AlertDialog dialog) {
        super();
        this.screen = screen;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        // With these checks, a null dialog or a second click after the dialog has closed passes
        // without calling cancel.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
