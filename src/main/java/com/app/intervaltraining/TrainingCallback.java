package com.app.intervaltraining;

/**
 * Implemented by the activity that hosts a run; the run fragment checks for it when attached.
 */
public interface TrainingCallback {
}
