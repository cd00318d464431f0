/*
 * Saves the workout under the typed name, or under the workout's existing nomeAll when the field
 * is empty. It then closes the save dialog and returns to the training list.
 */
package com.app.intervaltraining;

import android.view.View;

class SaveNameClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;

    SaveNameClickListener(final ImpostazioneNuovoAll activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        activity.workoutName = activity.workoutNameEditText.getText().toString();

        // The length is checked without trimming, so a name of only spaces is kept as typed.
        if (activity.workoutName.length() < 1)
            activity.workoutName = activity.workout.nomeAll;

        // The save completes before the dialog closes and before leaving the screen.
        activity.saveDatabase(activity.workoutName);

        if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
            activity.saveDialog.cancel();
            activity.saveDialog = null;
        }

        activity.goBackToList();
    }

}
