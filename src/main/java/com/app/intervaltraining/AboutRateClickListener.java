package com.app.intervaltraining;

import android.view.View;

/**
 * Opens the FunnyGooglePlay app's store page through the dialog's helper, as GooglePlayClickListener does.
 */
class AboutRateClickListener implements View.OnClickListener{

    final ShareAppsDialog shareDialog;

    AboutRateClickListener(final ShareAppsDialog shareDialog){
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(final View v) {

        ShareAppsDialog.openStorePage(shareDialog, v, v.getContext().getString(R.string.FunnyGooglePlay));
    }
}
