/*
 * Reads a start and end interval from two spinners and a repeat count from a text field. It then
 * copies the color and duration of each interval in that range into the activity's buffers. Next
 * it appends the buffered intervals to the workout repeatCount times, rebuilds the list and closes
 * the dialog.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;
    final AlertDialog dialog;

    ConfirmDialogClickListener(final ImpostazioneNuovoAll activity, final AlertDialog dialog){

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        // Spinner positions are used directly as workout indexes, and -1 means no selection.
        activity.selectionStart = activity.intervalSpinner1.getSelectedItemPosition();
        activity.selectionEnd = activity.intervalSpinner2.getSelectedItemPosition();

        try {
            // Empty or non-numeric text falls back to a single repeat; zero or a negative count
            // appends nothing.
            activity.repeatCount = Integer.parseInt(activity.cycleEditText.getText().toString());
        } catch (NumberFormatException e) {
            activity.repeatCount = 1;
        }

        // collect the selected range of intervals
        while (activity.selectionStart <= activity.selectionEnd) {
            // Positions past either list, or -1, are skipped rather than read, so a range larger
            // than the workout cannot throw.
            if (activity.selectionStart < activity.workout.arrayDurata.size() && activity.selectionStart < activity.workout.arrayColor.size() && activity.selectionStart != -1) {
                activity.colorList.add(activity.workout.arrayColor.get(activity.selectionStart));
                activity.durationList.add(activity.workout.arrayDurata.get(activity.selectionStart));
            }
            activity.selectionStart++;
        }

        // Entries already in the buffers are repeated along with the new ones;
        // ClearSelectionClickListener is what empties them. For example, with 5 intervals, a range
        // of 1 to 2 and 3 repeats, six intervals labelled 6 to 11 are appended.
        for (int ciclo = 0; ciclo < activity.repeatCount; ciclo++) {

            for (int i = 0; i < activity.colorList.size(); i++) {

                activity.workout.arrayData.add((activity.workout.arrayData.size() + 1) + "° " + activity.getString(R.string.intervallo));
                activity.workout.arrayColor.add(activity.colorList.get(i));
                activity.workout.arrayDurata.add(activity.durationList.get(i));

            }
        }

        activity.setupIntervalList();

        if (dialog!=null && dialog.isShowing())
            dialog.cancel();
    }

}
