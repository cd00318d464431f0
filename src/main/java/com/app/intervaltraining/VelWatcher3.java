package com.app.intervaltraining;

/**
 * Speed field of zone 3: writes the matching pace into the zone's pace field.
 */
class VelWatcher3 extends VelWatcher1 {

    VelWatcher3(final SetManuale activity) {
        // Same conversion as zone 1, into txtSec3; primo and ok are shared.
        super(activity, activity.txtSec3);
    }
}
