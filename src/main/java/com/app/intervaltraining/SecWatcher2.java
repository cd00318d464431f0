package com.app.intervaltraining;

/**
 * Pace field of zone 2: writes the matching speed into the zone's speed field.
 */
class SecWatcher2 extends SecWatcher1 {

    SecWatcher2(final SetManuale activity) {
        // Zone 2 pairs its pace field with txtVel2; SecWatcher1 does the conversion.
        super(activity, activity.txtVel2);
    }
}
