/*
 * Shows one row per label, with a detail line built from the matching duration and a background
 * chosen from the matching color code. labels, colors and durations are parallel lists indexed by
 * row position, and labels also drives the row count through ArrayAdapter. Each getView call
 * attaches a new IntervalAdapterTextWatcher to every EditText in editFields, and that watcher
 * copies their parsed integers into valueList.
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

public class IntervalAdapter extends ArrayAdapter<String> {
    Activity activity;
    private int layoutResource;
    /**
     * Mode 1 labels the duration with the secondi string and mode 2 with the metri string. Other
     * values leave the detail text as the inflated or reused row had it.
     */
    private int mode;
    private ArrayList<String> labels;
    /**
     * Codes 1 to 4 choose the bluList, verdeList, gialloList or rossoList background. Any other
     * code keeps the row's current background.
     */
    private ArrayList<Integer> colors;
    /**
     * Needs an entry at every position that labels has, because getView reads it by row index.
     */
    private ArrayList<Integer> durations;
    private LayoutInflater inflater;
    /**
     * Filled by IntervalAdapterTextWatcher with one parsed value per entry of editFields, in the
     * same order.
     */
    ArrayList<Integer> valueList;
    /**
     * Holds each parsed value while the watcher stores it in valueList.
     */
    int currentValue;
    ArrayList<EditText> editFields;
    
    public IntervalAdapter(final Activity activity, final int resource, final int textViewResourceId, final int mode, final ArrayList<String> labels, final ArrayList<Integer> colors, final ArrayList<Integer> durations) {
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
        final IntervalViewHolder intervalViewHolder;
        if (inflate == null) {
            inflate = this.inflater.inflate(this.layoutResource, viewGroup, false);
            intervalViewHolder = new IntervalViewHolder();
            intervalViewHolder.titleView = (TextView)inflate.findViewById(R.id.listAllTextView);
            intervalViewHolder.detailView = (TextView)inflate.findViewById(R.id.textAllIntens);
            inflate.setTag((Object)intervalViewHolder);
        }
        else {
            intervalViewHolder = (IntervalViewHolder)inflate.getTag();
        }
        if (this.mode == 1) {
            intervalViewHolder.detailView.setText(Integer.toString(this.durations.get(n)) + " " + this.activity.getString(R.string.secondi));
        }
        else if (this.mode == 2) {
            intervalViewHolder.detailView.setText(Integer.toString(this.durations.get(n)) + " " + this.activity.getString(R.string.metri));
        }
        intervalViewHolder.titleView.setText((CharSequence)this.labels.get(n));
        // convertView is not null here, so ArrayAdapter's getView reuses the same row and sets the
        // text view named by textViewResourceId to the label. The view that gets the background is
        // therefore the row that is returned.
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
        // Each call builds a new watcher and adds it to every field in editFields. If editFields
        // is empty, the loop does nothing.
        final IntervalAdapterTextWatcher textWatcher = new IntervalAdapterTextWatcher(this);
        for (int size = this.editFields.size(), i = 0; i < size; ++i) {
            this.editFields.get(i).addTextChangedListener(textWatcher);
        }
        return inflate;
    }
}
