/*
 * Writes the interval edited in the dialog back into the screen's workout at selectedInterval,
 * then refreshes the list and closes the dialog. Type 1 workouts store a time in seconds built
 * from the minutes and seconds fields. Other types store the distance field's number as entered.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.View;

class SaveIntervalClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ImpostazioneNuovoAll screen;
    
    SaveIntervalClickListener(final ImpostazioneNuovoAll screen, final AlertDialog dialog) {
        super();
        this.screen = screen;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.screen.color = this.screen.intensitySpinner.getSelectedItemPosition();
        if (this.screen.workoutType == 1) {
            try {
                this.screen.tempoMin = Integer.parseInt(this.screen.minutesEditText.getText().toString());
            }
            catch (NumberFormatException ex) {
                this.screen.tempoMin = 0;
            }
            try {
                this.screen.tempoSec = Integer.parseInt(this.screen.secondsEditText.getText().toString());
            }
            catch (NumberFormatException ex2) {
                this.screen.tempoSec = 0;
            }
            // Each empty or non-numeric field counts as 0: 2 minutes and 15 seconds give 2*60+15 =
            // 135, and a blank minutes field with 45 seconds gives 45.
            final int seconds = this.screen.tempoMin * 60 + this.screen.tempoSec;
            // Spinner positions 0 to 3 are stored as codes 1 to 4, the range the list adapters map
            // to colors.
            this.screen.workout.arrayColor.set(this.screen.selectedInterval, this.screen.color + 1);
            this.screen.workout.arrayDurata.set(this.screen.selectedInterval, seconds);
        }
        else {
            // distance-based interval: the value is stored as entered
            try {
                this.screen.tempoMin = Integer.parseInt(this.screen.distanceEditText.getText().toString());
            }
            catch (NumberFormatException ex3) {
                this.screen.tempoMin = 0;
            }
            this.screen.workout.arrayColor.set(this.screen.selectedInterval, this.screen.color + 1);
            this.screen.workout.arrayDurata.set(this.screen.selectedInterval, this.screen.tempoMin);
        }
        // setupIntervalList runs after both lists are updated, so the rebuilt list shows the saved
        // color and length.
        this.screen.setupIntervalList();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
