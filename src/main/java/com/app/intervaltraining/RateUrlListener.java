package com.app.intervaltraining;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page to rate it, then turns the ads off through the rate dialog.
 */
class RateUrlListener implements View.OnClickListener {
    final RateDialog rateDialog;

    RateUrlListener(final RateDialog rateDialog) {
        super();
        this.rateDialog = rateDialog;
    }

    public void onClick(final View view) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(view.getContext().getString(R.string.httpGooglePlay))));
            // Ads go off only if the store page opened; when no app handles the link, nothing
            // changes.
            this.rateDialog.hideAds();
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
