package com.app.intervaltraining;

/**
 * Speed field of zone 4: writes the matching pace into the zone's pace field.
 */
class VelWatcher4 extends VelWatcher1 {

    VelWatcher4(final SetManuale activity) {
        // Same conversion as zone 1, into txtSec4; primo and ok are shared.
        super(activity, activity.txtSec4);
    }
}
