/*
 * Posted to the main looper by ProgressRunnable; it copies the activity's position into the
 * progress bar.
 */
package com.app.intervaltraining;

class ProgressViewUpdater implements Runnable {
	final ProgressRunnable progressRunnable;

	ProgressViewUpdater(ProgressRunnable progressRunnable) {
		this.progressRunnable = progressRunnable;
	}

	public void run() {
		progressRunnable.activity.progressBar.setProgress(progressRunnable.activity.position);
	}

}
