package com.app.intervaltraining;

/**
 * Pace field of zone 3: writes the matching speed into the zone's speed field.
 */
class SecWatcher3 extends SecWatcher1 {

    SecWatcher3(final SetManuale activity) {
        // Zone 3 pairs its pace field with txtVel3; SecWatcher1 does the conversion.
        super(activity, activity.txtVel3);
    }
}
