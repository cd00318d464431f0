package com.app.intervaltraining;

/**
 * Speed field of zone 2: writes the matching pace into the zone's pace field.
 */
class SetManualeWatcherO extends VelWatcher1 {

    SetManualeWatcherO(final SetManuale activity) {
        super(activity, activity.txtSec2);
    }
}
