package com.app.intervaltraining;

/**
 * Speed field of zone 3: writes the matching pace into the zone's pace field.
 */
class SetManualeWatcherP extends VelWatcher1 {

    SetManualeWatcherP(final SetManuale activity) {
        super(activity, activity.txtSec3);
    }
}
