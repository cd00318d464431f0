/*
 * Each click calls openWorkoutList with the fixed value 2 on the activity given at construction.
 */
package com.app.intervaltraining;

import android.view.View;

/**
 * Opens the list of mode-2 workouts.
 */
class ModeTwoClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeTwoClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.openWorkoutList(2);
    }
}
