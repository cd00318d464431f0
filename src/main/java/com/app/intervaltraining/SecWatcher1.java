package com.app.intervaltraining;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Pace field of the first zone: writes the matching speed into the zone's speed field.
 */
class SecWatcher1 implements TextWatcher {
    final SetManuale activity;
    final EditText speedField;

    /**
     * Zone 1 pairs with txtVel1; the subclasses pass their own speed field.
     */
    SecWatcher1(final SetManuale activity) {
        this(activity, activity.txtVel1);
    }

    SecWatcher1(final SetManuale activity, final EditText speedField) {
        super();
        this.activity = activity;
        this.speedField = speedField;
    }

    public void afterTextChanged(final Editable editable) {
        // primo is false while a watcher writes the other field, so that write is not converted
        // back.
        if (!this.activity.primo) {
            return;
        }
        // vel is shared by all zones and holds the last converted value.
        this.activity.vel = this.activity.parsePaceToSpeed(editable.toString());
        // An empty field keeps the old value; any other text must give a speed.
        this.activity.ok = editable.length() == 0 || this.activity.vel != 0;
        this.activity.primo = false;
        // One decimal in the default locale: 12.345 shows "12.3", or "12,3" in some locales. A
        // speed of 0 leaves the field empty.
        this.speedField.setText(this.activity.vel != 0 ? String.format("%.1f", this.activity.vel) : "");
        this.activity.primo = true;
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
