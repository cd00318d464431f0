/*
 * Posted to the main thread by ProgressLoopRunnable; it copies the activity's pageIndex into the
 * progress bar.
 */
package com.app.intervaltraining;

class ProgressBarUpdater implements Runnable {
    final ProgressLoopRunnable progressLoop;

    ProgressBarUpdater(ProgressLoopRunnable progressLoop){
              this.progressLoop = progressLoop;
    }
              
  
    public void run() {
    	progressLoop.activity.progressBar.setProgress(progressLoop.activity.pageIndex);
    }
}
