package com.app.intervaltraining;

/**
 * Speed field of zone 2: writes the matching pace into the zone's pace field.
 */
class VelWatcher2 extends VelWatcher1 {

    VelWatcher2(final SetManuale activity) {
        // Same conversion as zone 1, into txtSec2; primo and ok are shared.
        super(activity, activity.txtSec2);
    }
}
