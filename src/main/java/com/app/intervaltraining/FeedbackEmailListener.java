/*
 * Click handler that builds an ACTION_SEND mail intent addressed to the app's own contact string,
 * with a subject that ends in the owning dialog's version name, and shows it through a system
 * chooser.
 */
package com.app.intervaltraining;

import android.content.Intent;
import android.view.View;

/**
 * OnClickListener per il pulsante "Invia email" nel dialog dei contatti.
 */
class FeedbackEmailListener implements View.OnClickListener {
    final ContactsDialog owner;

    FeedbackEmailListener(ContactsDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("message/rfc822");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{v.getContext().getString(R.string.mail)});
        // The subject is oggMail, then the app name in single quotes, then "v" and
        // owner.versionName; a null versionName would show as "vnull".
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.oggMail) + " '" + v.getContext().getString(R.string.app_info_name) + "' v" + owner.versionName);
        v.getContext().startActivity(Intent.createChooser(mailIntent, "Email"));
    }
}
