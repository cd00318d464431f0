/*
 * Each click calls openWorkoutList with the fixed value 1 on the activity given at construction.
 */
package com.app.intervaltraining;

import android.view.View;

/**
 * Opens the list of mode-1 workouts.
 */
class ModeOneClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeOneClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.openWorkoutList(1);
    }
}
