/*
 * When run, puts the runner drawable in the activity's imageView2. Since it touches a view, it has
 * to run on the UI thread.
 */
package com.app.intervaltraining;

import android.widget.ImageView;

class SetRunnerImageRunnable implements Runnable {
    final IntervalTrainingActivity activity;
    
    SetRunnerImageRunnable(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void run() {
        ((ImageView)this.activity.findViewById(R.id.imageView2)).setImageResource(R.drawable.runner);
    }
}
