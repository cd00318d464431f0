/*
 * On each click, hands the dialog, the clicked view and the easyStopGooglePlay string to
 * ShareAppsDialog.openStorePage.
 */
package com.app.intervaltraining;

import android.view.View;

class GooglePlayClickListener implements View.OnClickListener {
    final ShareAppsDialog shareDialog;
    
    GooglePlayClickListener(final ShareAppsDialog shareDialog) {
        super();
        this.shareDialog = shareDialog;
    }
    
    public void onClick(final View view) {
        ShareAppsDialog.openStorePage(this.shareDialog, view, view.getContext().getString(R.string.easyStopGooglePlay));
    }
}
