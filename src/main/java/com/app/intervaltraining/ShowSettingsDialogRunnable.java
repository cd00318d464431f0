/*
 * Builds and shows the body-stats dialog from the settings object's context and parent, and hands
 * the dialog's two input fields back to that object. It builds and shows a dialog, so it has to
 * run on the UI thread, and SettingsInitializer posts it with runOnUiThread.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

class ShowSettingsDialogRunnable implements Runnable
{
    final SettingsInitializer settings;
    
    ShowSettingsDialogRunnable(final SettingsInitializer settings) {
        this.settings = settings;
    }
    
    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.settings.context);
        final View inflate = LayoutInflater.from(this.settings.context).inflate(R.layout.layout_custom_dialog, this.settings.parent, false);
        builder.setView(inflate);
        // The fields are stored on settings before the dialog shows, so SaveBodyStatsListener can
        // read them when the button is pressed.
        this.settings.eta = (EditText)inflate.findViewById(R.id.eta);
        this.settings.peso = (EditText)inflate.findViewById(R.id.peso);
        // Because it is not cancelable, back or an outside tap cannot dismiss it, and the save
        // button is the only way to close it.
        builder.setCancelable(false);
        builder.setTitle(R.string.action_settings);
        builder.setPositiveButton(R.string.salva, new SaveBodyStatsListener(this));
        builder.show();
    }
}
