package com.app.intervaltraining;

import android.view.View;

/**
 * Opens the FunnyGooglePlay app's store page through the dialog's helper, as GooglePlayClickListener does.
 */
class AboutRateClickListener implements View.OnClickListener{

    final ShareAppsDialog rateActivity;

    AboutRateClickListener(final ShareAppsDialog rateActivity){
        this.rateActivity = rateActivity;
    }

    @Override
    public void onClick(final View v) {

        ShareAppsDialog.access$1500(rateActivity, v, v.getContext().getString(R.string.FunnyGooglePlay));
    }
}
