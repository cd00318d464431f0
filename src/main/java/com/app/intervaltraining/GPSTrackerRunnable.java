/*
 * Wraps GPSTracker's progress announcement as a Runnable; elapsed seconds, lap value and average
 * pulse are read when it runs, not when it is built.
 */
package com.app.intervaltraining;

class GPSTrackerRunnable implements Runnable {

    final GPSTracker gpsTracker;

    GPSTrackerRunnable(final GPSTracker gpsTracker){

        this.gpsTracker = gpsTracker;
    }

    @Override
    public void run() {

        gpsTracker.announceProgress(gpsTracker.elapsedSeconds, gpsTracker.lapValue, gpsTracker.averagePulse);
    }
}
