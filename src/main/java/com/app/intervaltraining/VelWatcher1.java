package com.app.intervaltraining;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Speed field of the first zone: writes the matching pace into the zone's pace field. A comma
 * is read as the decimal point.
 */
class VelWatcher1 implements TextWatcher {
    final SetManuale activity;
    final EditText paceField;

    /**
     * Zone 1 pairs its speed field with txtSec1.
     */
    VelWatcher1(final SetManuale activity) {
        this(activity, activity.txtSec1);
    }

    VelWatcher1(final SetManuale activity, final EditText paceField) {
        super();
        this.activity = activity;
        this.paceField = paceField;
    }

    public void afterTextChanged(final Editable editable) {
        // primo is false while a watcher writes the other field, so that write is not converted
        // back.
        if (!this.activity.primo) {
            return;
        }
        double speed;
        try {
            // "12,5" parses as 12.5; text that does not parse, such as "" or "-", counts as 0.
            speed = Double.parseDouble(editable.toString().replace(',', '.'));
        }
        catch (NumberFormatException ex) {
            speed = 0;
        }
        // The pace is worked out even for 0; ok decides whether it may be kept.
        this.activity.passo = this.activity.speedToPace(speed);
        // An empty field keeps the old value; any other text must be a speed above 0.
        this.activity.ok = editable.length() == 0 || speed > 0;
        // setText runs the pace field's own watchers at once, so primo must be false around it.
        this.activity.primo = false;
        this.paceField.setText(this.activity.passo);
        // Re-armed only after setText returns, so the next typed speed converts again.
        this.activity.primo = true;
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
