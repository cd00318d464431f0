/*
 * Fills the intensity spinner from the level names and paints each row, both the closed one and
 * the drop-down list, with the background resource at the same position.
 */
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

    public SpinnerArrayAdapter(final Activity activity, final int resource, final String[] levels, final int[] colors) {
        super(activity, resource, levels);
        this.colors = colors;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View row = super.getView(position, convertView, parent);
        // Rows can come back through convertView, so the background is set on every call; colors
        // needs at least as many entries as levels.
        row.setBackgroundResource(this.colors[position]);
        return row;
    }

    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final View row = super.getDropDownView(position, convertView, parent);
        row.setBackgroundResource(this.colors[position]);
        return row;
    }
}
