/*
 * Binds two parallel string lists, names and durations, to list rows. Each row shows a name and
 * the matching duration, prefixed by the durataAll string. A row is inflated once and then reused
 * through a DurationViewHolder kept in its tag. The mode picks the drawable behind the duration
 * text.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DurationAdapter extends ArrayAdapter<String> {
    private int layoutResource;
    /**
     * Mode 1 or 2 picks a drawable for the duration text. Any other value leaves that view's
     * background as it was inflated or last set.
     */
    private int mode;
    Activity activity;
    private ArrayList<String> names;
    /**
     * Read at the same position as names, which also sets the row count through ArrayAdapter. It
     * needs at least as many entries as names, or getView fails on the later rows.
     */
    private ArrayList<String> durations;
    private LayoutInflater inflater;
    
    public DurationAdapter(final Activity activity, final int resource, final int textViewResourceId, final ArrayList<String> names, final ArrayList<String> durations, final int mode) {
        super(activity, resource, textViewResourceId, names);
        this.names = new ArrayList<String>();
        this.durations = new ArrayList<String>();
        this.activity = activity;
        this.layoutResource = resource;
        this.inflater = LayoutInflater.from(activity);
        this.names = names;
        this.durations = durations;
        this.mode = mode;
    }
    
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final DurationViewHolder durationViewHolder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its two
        // text views are cached in the tag. Otherwise the cached holder saves another pair of
        // findViewById lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResource, parent, false);
            durationViewHolder = new DurationViewHolder();
            durationViewHolder.nameView = (TextView)convertView.findViewById(R.id.textAll);
            durationViewHolder.durationView = (TextView)convertView.findViewById(R.id.textDurata);
            convertView.setTag(durationViewHolder);
        }
        else {
            durationViewHolder = (DurationViewHolder)convertView.getTag();
        }
        durationViewHolder.nameView.setText(this.names.get(position));
        durationViewHolder.durationView.setText(this.activity.getString(R.string.durataAll) + " " + this.durations.get(position));
        if (this.mode == 1) {
            durationViewHolder.durationView.setBackgroundResource(R.drawable.bg_lista_all_it);
        }
        else if (this.mode == 2) {
            durationViewHolder.durationView.setBackgroundResource(R.drawable.bg_list_all_rip);
        }
        return convertView;
    }
}
