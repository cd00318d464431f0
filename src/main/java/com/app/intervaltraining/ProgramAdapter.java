/*
 * Shows one row per label, with a time or distance text and a background picked from a color code.
 * labels, colors and durations are parallel lists indexed by row position. New rows are inflated
 * with a ProgramViewHolder in their tag and reused afterwards. Each getView call also attaches a
 * new ProgramAdapterTextWatcher to every EditText in editFields, which keeps valueList filled with
 * their parsed integers.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class ProgramAdapter extends ArrayAdapter<String> {
    private Activity activity;
    private int layoutResource;
    /**
     * Mode 1 shows durations as minutes and seconds and mode 2 as a number followed by the metri
     * string. Other values leave the time text untouched.
     */
    private int mode;
    private ArrayList<String> labels;
    /**
     * Codes 1 to 4 map to the bluList, verdeList, gialloList and rossoList backgrounds. Any other
     * code keeps the current background, which on a freshly inflated row is the bluList set in the
     * inflate branch.
     */
    private ArrayList<Integer> colors;
    /**
     * Holds seconds in mode 1 and a distance in mode 2. It needs an entry for every label
     * position.
     */
    private ArrayList<Integer> durations;
    private LayoutInflater inflater;
    /**
     * Filled by ProgramAdapterTextWatcher with one integer per entry of editFields, in the same
     * order.
     */
    ArrayList<Integer> valueList;
    int currentValue;
    ArrayList<EditText> editFields;

    public ProgramAdapter(final Activity activity, final int resource, final int textViewResourceId, final int mode, final ArrayList<String> labels, final ArrayList<Integer> colors, final ArrayList<Integer> durations) {
        super(activity, resource, textViewResourceId, labels);
        this.labels = new ArrayList<String>();
        this.valueList = new ArrayList<Integer>();
        this.editFields = new ArrayList<EditText>();
        this.colors = new ArrayList<Integer>();
        this.durations = new ArrayList<Integer>();
        this.activity = activity;
        this.layoutResource = resource;
        this.inflater = LayoutInflater.from(activity);
        this.mode = mode;
        this.labels = labels;
        this.colors = colors;
        this.durations = durations;
    }
    
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final ProgramViewHolder programViewHolder;
        if (inflate == null) {
            inflate = this.inflater.inflate(this.layoutResource, viewGroup, false);
            programViewHolder = new ProgramViewHolder();
            programViewHolder.titleView = (TextView)inflate.findViewById(R.id.listItemTextView);
            programViewHolder.timeView = (TextView)inflate.findViewById(R.id.textTempo);
            // ArrayAdapter's getView reuses the row just inflated and fills its text view with the
            // label. That gives a new row a default bluList background before the color code is
            // applied.
            super.getView(n, inflate, viewGroup).setBackgroundResource(R.color.bluList);
            inflate.setTag((Object)programViewHolder);
        }
        else {
            programViewHolder = (ProgramViewHolder)inflate.getTag();
        }
        if (this.mode == 1) {
            // duration in seconds shown as M:SS, whole hours kept in the minutes
            final int seconds = this.durations.get(n) % 60;
            final int minutes = this.durations.get(n) / 60;
            // Seconds below 10 get a leading zero: 185 splits into 3 and 5 and shows as 3:05,
            // while 610 shows as 10:10.
            if (seconds < 10) {
                programViewHolder.timeView.setText(new StringBuilder().append(minutes).append(":0").append(seconds).toString());
            }
            else {
                programViewHolder.timeView.setText(new StringBuilder().append(minutes).append(":").append(seconds).toString());
            }
        }
        else if (this.mode == 2) {
            programViewHolder.timeView.setText((CharSequence)(Integer.toString(this.durations.get(n)) + " " + this.activity.getString(R.string.metri)));
        }
        programViewHolder.titleView.setText((CharSequence)this.labels.get(n));
        // convertView is not null here, so ArrayAdapter returns the same row with its
        // textViewResourceId view set to the label. The background below is therefore applied to
        // the returned row.
        final View view = super.getView(n, inflate, viewGroup);
        switch (this.colors.get(n)) {
            case 1: {
                view.setBackgroundResource(R.color.bluList);
                break;
            }
            case 2: {
                view.setBackgroundResource(R.color.verdeList);
                break;
            }
            case 3: {
                view.setBackgroundResource(R.color.gialloList);
                break;
            }
            case 4: {
                view.setBackgroundResource(R.color.rossoList);
                break;
            }
        }
        // Every call attaches one more new watcher to each field in editFields. If editFields is
        // empty, the loop does nothing.
        final ProgramAdapterTextWatcher textWatcher = new ProgramAdapterTextWatcher(this);
        for (int size = this.editFields.size(), i = 0; i < size; ++i) {
            this.editFields.get(i).addTextChangedListener(textWatcher);
        }
        return inflate;
    }
}
