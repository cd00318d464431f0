package com.app.intervaltraining;

import android.view.View;

/**
 * Mode 3 opens the run screen rather than a workout list.
 */
class ModeThreeClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeThreeClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.openRunActivity(3);
    }
}
