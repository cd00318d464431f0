package com.app.intervaltraining;

/**
 * Shows the rate prompt with the activity's ratePromptInterval, read when the runnable runs.
 */
class UpdateDisplayRunnable implements Runnable {
    final IntervalTrainingActivity activity;
    
    UpdateDisplayRunnable(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void run() {
        this.activity.showRatePrompt(this.activity.ratePromptInterval);
    }
}
