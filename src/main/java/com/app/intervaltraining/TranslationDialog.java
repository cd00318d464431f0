/*
 * Shows a cancelable translation-info dialog with scrollable text, a button that opens a URL from
 * resources, a close button, and a custom title whose platform divider is recoloured after
 * showing. The context must be an Activity, since the title view is inflated through its layout
 * inflater.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog con le informazioni sulla traduzione dell'applicazione e un pulsante che apre un link.
 */
public class TranslationDialog {

    /**
     * Nothing is kept in fields; the dialog is reachable only through the final local captured by
     * the close listener.
     */
    public void show(Context context, ViewGroup parent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.alert_traduzione, parent, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        TextView text = (TextView) layout.findViewById(R.id.testo);
        text.setMovementMethod(new ScrollingMovementMethod());
        text.setText(context.getString(R.string.testo_traduzione1) + "\n\n" + context.getString(R.string.testo_traduzione2) + "\n\n" +
                context.getString(R.string.ringraziamento));

        Button button = (Button) layout.findViewById(R.id.buttonUrl);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(v.getContext().getString(R.string.url)));
                    // CATEGORY_BROWSABLE limits handlers to those that may open links; when none
                    // exists, ActivityNotFoundException is swallowed and the click does nothing.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    v.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

        button = (Button) layout.findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The isShowing check makes a repeated close click a no-op.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        View titleView = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, parent, false);
        text = (TextView) titleView.findViewById(R.id.textTitolo);
        text.setText(context.getString(R.string.traduzione));
        dialog.setCustomTitle(titleView);

        dialog.show();

        Resources resources = dialog.getContext().getResources();
        // getIdentifier returns 0 when the platform has no titleDivider id; then no view is found
        // and the null check skips colouring.
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(resources.getColor(R.color.gialloList));
        }
    }
}
