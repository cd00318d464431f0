/*
 * Empties the activity's buffered colors and durations, then reopens the cycle dialog, so a new
 * range selection starts from nothing.
 */
package com.app.intervaltraining;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {

    final ImpostazioneNuovoAll activity;

    ClearSelectionClickListener(final ImpostazioneNuovoAll activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.colorList.clear();
        activity.durationList.clear();
        activity.showCycleDialog(activity, activity.rootLayout);
    }

}
