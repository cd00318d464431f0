/*
 * Builds and shows a cancelable rating dialog from an inflated layout, with a custom title view
 * and a recoloured title divider. It keeps the caller's context in a field so hideAds can later
 * write the ad flag into the shared preferences file. show must run before hideAds, and the
 * context passed to show must be an Activity because the title view is inflated through it.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog per la valutazione dell'applicazione.
 */
public class RateDialog {

    /**
     * Set only by show and null until then, so calling hideAds before show fails.
     */
    Context context;

    /**
     * Mostra il dialog di votazione.
     *
     * @param c      Context dell'activity
     * @param parent ViewGroup parent per il layout del dialog
     */
    public void show(Context c, ViewGroup parent) {
        context = c;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.alert_votazione, parent, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        TextView text = (TextView) layout.findViewById(R.id.testo);
        text.setMovementMethod(new ScrollingMovementMethod());
        text.setText(context.getString(R.string.messPrimaParte) + context.getString(R.string.app_info_name) +
                context.getString(R.string.messSecondaParte) + "\n\n" + context.getString(R.string.ringraziamento) +
                "\n\n" + context.getString(R.string.elimina_publicita));

        Button button = (Button) layout.findViewById(R.id.buttonUrl);
        // The URL listener receives this instance, which gives it access to hideAds and the stored
        // context.
        button.setOnClickListener(new RateUrlListener(this));

        button = (Button) layout.findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        View titleView = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, parent, false);
        text = (TextView) titleView.findViewById(R.id.textTitolo);
        text.setText(context.getString(R.string.titoloRate));
        dialog.setCustomTitle(titleView);

        dialog.show();

        Resources resources = dialog.getContext().getResources();
        // The divider is looked up by name in the platform package after show; when no such view
        // is found, nothing is recoloured.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(resources.getColor(R.color.gialloList));
        }
    }

    /**
     * Imposta a true il flag "pubblicita" nelle impostazioni.
     */
    public void hideAds() {
        SharedPreferences settings = context.getSharedPreferences("ImpostazioniRipit", 0);
        SharedPreferences.Editor settingEdit = settings.edit();
        settingEdit.putBoolean("pubblicita", true);
        // commit writes synchronously and returns whether it succeeded, but that result is ignored
        // here.
        settingEdit.commit();
    }

}
