/*
 * Defers a summary announcement for GPSTrackerRipetute. The intensity level and duration index are
 * fixed when the runnable is built. lastSplitSeconds and expectedSplitKm are read only when it
 * runs.
 */
package com.app.intervaltraining;

class RipetuteRunnable implements Runnable {

    final GPSTrackerRipetute ripetute;
    final int intensityLevel;
    final int durationIndex;

    RipetuteRunnable(final GPSTrackerRipetute ripetute, final int intensityLevel, final int durationIndex){

        this.ripetute = ripetute;
        this.intensityLevel = intensityLevel;
        this.durationIndex = durationIndex;
    }

    @Override
    public void run() {

        // durationIndex must still be a valid index into workout.arrayDurata when this runs; the
        // stored value is converted with intValue.
        ripetute.announceSummary(ripetute.lastSplitSeconds, ripetute.expectedSplitKm, intensityLevel, ripetute.workout.arrayDurata.get(durationIndex).intValue());
    }
}
