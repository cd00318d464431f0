/*
 * Forwards every click on its view to the activity's openResults, using the activity passed in at
 * construction.
 */
package com.app.intervaltraining;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final IntervalTrainingActivity activity;
    
    ActionClickListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.openResults();
    }
}
