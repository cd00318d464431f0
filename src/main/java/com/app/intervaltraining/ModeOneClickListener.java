package com.app.intervaltraining;

import android.view.View;

/**
 * Starts mode 1 through the activity's accessor.
 */
class ModeOneClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeOneClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        IntervalTrainingActivity.access$1400(this.activity, 1);
    }
}
