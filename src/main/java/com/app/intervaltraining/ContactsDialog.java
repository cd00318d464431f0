/*
 * Shows the contacts dialog. It first reads the installed version name for the feedback mail, then
 * builds a scrolling text, an email button handled by FeedbackEmailListener, a close button and a
 * custom title. Each call to show builds a new dialog, and the context must be an Activity because
 * the title is inflated through it.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog dei contatti: un testo, un pulsante che scrive una email allo sviluppatore e uno che chiude.
 */
public class ContactsDialog {

    /**
     * The installed version, put in the feedback mail's subject by FeedbackEmailListener.
     */
    String versionName = "";

    public void show(Context context, ViewGroup parent) {
        // The version is read on every show. If the lookup fails, the field keeps its previous
        // value, which is empty on first use.
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.alert_contatti, parent, false);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        TextView text = (TextView) layout.findViewById(R.id.testo);
        // Without a movement method, text longer than the view would be cut off instead of
        // scrolling.
        text.setMovementMethod(new ScrollingMovementMethod());

        Button button = (Button) layout.findViewById(R.id.buttonEmail);
        button.setOnClickListener(new FeedbackEmailListener(this));

        button = (Button) layout.findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The check keeps a tap from cancelling a dialog that is no longer showing.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });

        // The cast means show fails for a context that is not an Activity.
        View titleView = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, parent, false);
        text = (TextView) titleView.findViewById(R.id.textTitolo);
        text.setText(context.getString(R.string.contatti));
        dialog.setCustomTitle(titleView);

        dialog.show();

        // The divider is looked up only after show, when the decor view exists. It is missing on
        // themes without one, so it is colored only when found.
        Resources resources = dialog.getContext().getResources();
        View divider = dialog.getWindow().getDecorView().findViewById(resources.getIdentifier("titleDivider", "id", "android"));
        if (divider != null) {
            divider.setBackgroundColor(resources.getColor(R.color.gialloList));
        }
    }
}
