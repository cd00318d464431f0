package com.app.intervaltraining;

import android.os.Handler;
import android.os.Looper;

/** Fa aggiornare la ProgressBar mentre l'elaborazione e' in esecuzione. */
class ProgressLoopRunnable implements Runnable {
    final RisultatoAllenamento activity;

    ProgressLoopRunnable(RisultatoAllenamento activity) {
        this.activity = activity;
    }

    /**
     * Six steps, 0 to 5, each 100 ms apart; pageIndex is the progress value, and updates are
     * posted only while enabled is true.
     */
    public void run() {
        for (int i = 0; i <= 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.pageIndex = i;
            if(activity.enabled)
				new Handler(Looper.getMainLooper()).post(new ProgressBarUpdater(this));
        }
    }
}
