/*
 * Calls checkFirstAccess on the stored activity whenever run, so that check can be handed to
 * anything that takes a Runnable.
 */
package com.app.intervaltraining;

class ActivityUpdateRunnable implements Runnable {
    final IntervalTrainingActivity activity;
    
    ActivityUpdateRunnable(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void run() {
        this.activity.checkFirstAccess();
    }
}
