/*
 * When the dialog button is pressed, stores the two numbers typed into the settings dialog as the
 * altezza and peso preferences.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class SaveBodyStatsListener implements DialogInterface.OnClickListener {
    final ShowSettingsDialogRunnable dialogRunnable;
    
    SaveBodyStatsListener(final ShowSettingsDialogRunnable dialogRunnable) {
        super();
        this.dialogRunnable = dialogRunnable;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int which) {
        int height;
        int weight;
        // falls back to the default values when the input is not a number
        try {
            // altezza is read from the field named eta. If either field fails to parse, both
            // values fall back, so a valid height with an empty weight still saves 175 and 70.
            height = Integer.parseInt(this.dialogRunnable.settings.eta.getText().toString());
            weight = Integer.parseInt(this.dialogRunnable.settings.peso.getText().toString());
        }
        catch (NumberFormatException ex) {
            height = 175;
            weight = 70;
        }
        (this.dialogRunnable.settings.editor = this.dialogRunnable.settings.prefs.edit()).putInt("altezza", height);
        this.dialogRunnable.settings.editor.putInt("peso", weight);
        this.dialogRunnable.settings.editor.commit();
    }
}
