/*
 * Click handler that checks the GPS provider through the activity's LocationManager before a run:
 * with GPS off it asks the activity for its GPS dialog, otherwise it starts the run at once.
 */
package com.app.intervaltraining;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

class GpsCheckListener implements View.OnClickListener {
    final AllenamentoActivity activity;

    GpsCheckListener(AllenamentoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.showGpsDialog();
        } else {
            activity.startRun();
        }
    }
}
