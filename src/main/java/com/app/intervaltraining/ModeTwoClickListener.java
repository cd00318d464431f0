package com.app.intervaltraining;

import android.view.View;

/**
 * Starts mode 2 through the activity's accessor.
 */
class ModeTwoClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ModeTwoClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        IntervalTrainingActivity.access$1400(this.activity, 2);
    }
}
