/*
 * Appends one blank interval to the workout being edited, rebinds the interval list and scrolls it
 * to the new row, then refreshes whichever total matches the workout type.
 */
package com.app.intervaltraining;

import android.view.View;
import android.widget.ListView;

class AddIntervalClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;

    AddIntervalClickListener(final ImpostazioneNuovoAll activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        // The number is the list size before the add plus one, so with three rows present the new
        // label is "4° " followed by the interval string.
        activity.workout.addData((activity.workout.arrayData.size() + 1) + "° " + activity.getString(R.string.intervallo));
        // A new row always starts with color 1 and zero seconds until the user edits it.
        activity.workout.addColor(1);
        activity.workout.addSecondi(0);

        final ListView listaIntervalli = (ListView) activity.findViewById(R.id.listaIntervalli);
        listaIntervalli.setAdapter(activity.intervalAdapter);
        listaIntervalli.setOnItemClickListener(activity);

        //auto scroll to bottom of the list
        listaIntervalli.setSelection(listaIntervalli.getCount() - 1);

        // Type 1 shows the total time; every other value shows the total distance.
        if (activity.workoutType == 1)
            activity.showTimeTotal();
        else
            activity.showDistanceTotal();
    }
}
