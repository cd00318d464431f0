package com.app.intervaltraining;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Intensity spinner: each level is shown on its own colour. levels and colors are index-aligned.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {
    private int[] colors;

    public SpinnerArrayAdapter(final Activity activity, final int n, final String[] levels, final int[] colors) {
        super(activity, n, levels);
        this.colors = colors;
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final View row = super.getView(n, view, viewGroup);
        row.setBackgroundResource(this.colors[n]);
        return row;
    }

    public View getDropDownView(final int n, final View view, final ViewGroup viewGroup) {
        final View row = super.getDropDownView(n, view, viewGroup);
        row.setBackgroundResource(this.colors[n]);
        return row;
    }
}
