package com.app.intervaltraining;

import android.view.View;

/**
 * Mode 3 goes through a different accessor than modes 1 and 2.
 */
class ModeThreeClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeThreeClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        IntervalTrainingActivity.access$1600(this.activity, 3);
    }
}
