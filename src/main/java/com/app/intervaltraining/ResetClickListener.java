/*
 * Hands a click straight to the activity's showSaveDialog, where all setup of that dialog lives.
 */
package com.app.intervaltraining;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;

    ResetClickListener(final ImpostazioneNuovoAll activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        activity.showSaveDialog();
    }

}
