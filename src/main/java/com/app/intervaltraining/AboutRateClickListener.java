package com.app.intervaltraining;

import android.view.View;

/**
 * Opens the rate dialog with the FunnyGooglePlay string from the clicked view's context.
 */
class AboutRateClickListener implements View.OnClickListener{

    final ShareAppsDialog rateActivity;

    AboutRateClickListener(final ShareAppsDialog rateActivity){
        this.rateActivity = rateActivity;
    }

    @Override
    public void onClick(final View v) {

        rateActivity.showRateDialog(v, v.getContext().getString(R.string.FunnyGooglePlay));
    }
}
