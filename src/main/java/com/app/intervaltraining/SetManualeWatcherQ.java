package com.app.intervaltraining;

/**
 * Speed field of zone 4: writes the matching pace into the zone's pace field.
 */
class SetManualeWatcherQ extends VelWatcher1 {

    SetManualeWatcherQ(final SetManuale activity) {
        super(activity, activity.txtSec4);
    }
}
