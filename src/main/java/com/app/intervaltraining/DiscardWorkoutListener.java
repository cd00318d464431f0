/*
 * Discards a just-finished workout. It deletes its database row, deletes its serialized .ser file
 * from the Ripit folder on external storage, closes any open summary dialog and returns through
 * goBack. All state is reached through the riepilogo of the FineAllenamentoClickListener passed
 * in.
 */
package com.app.intervaltraining;

import android.os.Environment;
import android.view.View;

import java.io.File;

/** Listener del pulsante che permette di scartare l'allenamento appena concluso. */
class DiscardWorkoutListener implements View.OnClickListener {
    final FineAllenamentoClickListener finishListener;

    DiscardWorkoutListener(FineAllenamentoClickListener finishListener) {
        this.finishListener = finishListener;
    }

    public void onClick(View view) {
        IntervalDatabaseManager db = new IntervalDatabaseManager
                (finishListener.riepilogo.getApplicationContext());
        db.open();
        // The row is matched by the workout name together with dataOraAll.
        db.deleteRisultato(finishListener.riepilogo.datiAllenamento.nomeAllenamento,
                finishListener.riepilogo.datiAllenamento.dataOraAll);
        db.close();
        String urlFile = Environment.getExternalStorageDirectory().getPath();
        String folderName = urlFile + "/Ripit/";
        // The .ser extension is appended to the stored base name, so a base name x is looked up as
        // x.ser inside the Ripit folder.
        String nomeFile = finishListener.riepilogo.datiAllenamento.nomeFile.concat(".ser");
        File localFile = new File(folderName, nomeFile);
        // Both File objects name the same path. A file that does not exist is skipped, and the
        // dialog and navigation steps still run.
        File fullFile = new File(folderName + nomeFile);
        if (fullFile.exists())
            localFile.delete();
        // CHIUDO EVENTUALE ALERTDIALOG APERTO
        if (finishListener.riepilogo.dialog != null)
            if (finishListener.riepilogo.dialog.isShowing()) {
                finishListener.riepilogo.dialog.cancel();
                finishListener.riepilogo.dialog = null;
            }
        finishListener.riepilogo.goBack();
    }

}
