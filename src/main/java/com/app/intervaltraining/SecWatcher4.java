package com.app.intervaltraining;

/**
 * Pace field of zone 4: writes the matching speed into the zone's speed field.
 */
class SecWatcher4 extends SecWatcher1 {

    SecWatcher4(final SetManuale activity) {
        // Zone 4 pairs its pace field with txtVel4; SecWatcher1 does the conversion.
        super(activity, activity.txtVel4);
    }
}
