package com.app.intervaltraining;

/**
 * Callback interface with no arguments.
 */
public interface TrainingCallback2 {
    /**
     * Called once a task completes; takes and returns nothing.
     */
    void onComplete();
}
