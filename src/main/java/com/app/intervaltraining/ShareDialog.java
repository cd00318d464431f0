/*
 * Shows a cancelable sharing dialog with a plain email button and three app buttons, and sends
 * share text to whichever installed apps match. show queries the activities that accept plain-text
 * ACTION_SEND once and keeps them in shareTargets. Each app button then calls shareToApp, which
 * filters those targets by a package-name substring, builds one explicit intent per match and
 * starts a single chooser, or shows a long toast when nothing matches. show must run before any
 * button is used, because the click handlers read the context, dialog and list fields it sets.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog per la condivisione dell'applicazione su vari social network e via email.
 * Mostra pulsanti per Facebook, Twitter, Gmail e Email.
 */
public class ShareDialog {

    /**
     * The caller's context; every cast in this class treats it as an Activity.
     */
    Context context;
    /**
     * The close button sets this to null, so a second close click does nothing.
     */
    AlertDialog dialog;
    /**
     * A snapshot taken in show, so apps installed or removed afterwards are not seen until show
     * runs again.
     */
    List<ResolveInfo> shareTargets;
    /**
     * The intents of one click's matching targets; the first becomes the chooser's main intent.
     */
    List<Intent> shareIntents;

    /**
     * Mostra il dialog di condivisione.
     *
     * @param c      Context dell'activity
     * @param parent ViewGroup parent per il layout del dialog
     */
    public void show(Context c, ViewGroup parent) {
        context = c;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.alert_share, parent, false);
        builder.setView(layout);
        dialog = builder.create();
        dialog.setCancelable(true);

        shareIntents = new ArrayList<Intent>();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The query uses no flags; if the result is empty, every app button falls through to the
        // toast.
        shareTargets = context.getPackageManager().queryIntentActivities(intent, 0);

        Button button = (Button) layout.findViewById(R.id.buttonClose);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null)
                    if (dialog.isShowing()) {
                        dialog.cancel();
                        dialog = null;
                    }
            }
        });

        button = (Button) layout.findViewById(R.id.buttonEmail);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mailIntent = new Intent(Intent.ACTION_SEND);
                mailIntent.setType("message/rfc822");
                // The recipient is the app's own mail string, and the body ends with the Play link
                // on its own line.
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{v.getContext().getString(R.string.mail)});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.shareMail) + " '" + v.getContext().getString(R.string.app_info_name) + "'");
                mailIntent.putExtra(Intent.EXTRA_TEXT, v.getContext().getString(R.string.shareOggMail) + " '" + v.getContext().getString(R.string.app_info_name) +
                        "'\n\n" + v.getContext().getString(R.string.shareOggMail2) + "\n" + v.getContext().getString(R.string.httpGooglePlay));
                context.startActivity(Intent.createChooser(mailIntent, "Email"));
            }
        });

        button = (Button) layout.findViewById(R.id.buttonFacebook);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This is a substring match: any package whose name contains "com.facebook"
                // counts, so several apps can be offered together.
                shareToApp(v, "com.facebook");
            }
        });

        button = (Button) layout.findViewById(R.id.buttonTwitter);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToApp(v, "twitter");
            }
        });

        button = (Button) layout.findViewById(R.id.buttonGmail);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Gmail button matches "android.apps.plus", so it shares through whichever
                // installed packages contain that substring.
                shareToApp(v, "android.apps.plus");
            }
        });

        View titleView = ((Activity) context).getLayoutInflater().inflate(R.layout.alert_titolo_layout, parent, false);
        TextView text = (TextView) titleView.findViewById(R.id.textTitolo);
        text.setText(context.getString(R.string.shareTitolo));
        dialog.setCustomTitle(titleView);

        // The dialog is shown only while the activity is not finishing; the divider lookup below
        // runs either way.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

        // titleDivider is resolved by name in the android package; getIdentifier gives 0 when it
        // is absent, and the null check skips colouring when no view is found.
        int dividerId = dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
        View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getColor2(dialog.getContext(), R.color.bianco));
        }
    }

    /**
     * Condivide il contenuto su una specifica app (Facebook, Twitter, Gmail, ecc.)
     * cercando tra i target di condivisione disponibili.
     *
     * @param v   View che ha generato l'evento
     * @param app Package name parziale dell'app target
     */
    private void shareToApp(View v, String app) {
        boolean matched = false;
        // An empty target list leaves matched false and goes straight to the toast.
        if (!shareTargets.isEmpty()) {
            for (ResolveInfo resolved : shareTargets) {
                String packageName = resolved.activityInfo.packageName;
                if (packageName.contains(app)) {
                    matched = true;
                    Intent shareIntent = new Intent();
                    // Naming both the package and the activity makes each intent explicit, so its
                    // chooser entry opens that exact activity.
                    shareIntent.setComponent(new ComponentName(
                            packageName,
                            resolved.activityInfo.name
                    ));
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Facebook targets get the Facebook page link; the Twitter and third groups
                    // get the Play Store link.
                    String link = app.equals("com.facebook") ?
                            v.getContext().getString(R.string.httpPaginaFacebook) :
                            v.getContext().getString(R.string.httpGooglePlay);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, v.getContext().getString(R.string.shareOggMail) + " '" +
                            v.getContext().getString(R.string.app_info_name) + "'\n\n" + v.getContext().getString(R.string.shareOggMail2) + " " + link);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, v.getContext().getString(R.string.shareMail));
                    shareIntent.setPackage(packageName);
                    shareIntents.add(shareIntent);
                }
            }
        }

        // One chooser for all the matching targets.
        if (matched) {
            // With three matches, the chooser is built on intent 0 and intents 1 and 2 go in as
            // initial intents, so all three are offered.
            Intent feedIntent = shareIntents.remove(0);
            Intent chooserIntent = Intent.createChooser(feedIntent, "Choose app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
            // Clearing the list prepares it for the next click; otherwise intents from an earlier
            // click would be offered again.
            shareIntents.clear();
            context.startActivity(chooserIntent);
        }

        if (!matched) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View layout = inflater.inflate(R.layout.alert_titolo_layout, (ViewGroup) ((Activity) context).findViewById(R.id.titolo));
            TextView text = (TextView) layout.findViewById(R.id.textTitolo);
            text.setText(v.getContext().getString(R.string.appNonPresente));
            // The toast reuses the title layout as its custom view and shows the appNonPresente
            // text for LENGTH_LONG, but only while the activity is not finishing.
            Toast toast = new Toast(context);
            text.setBackgroundColor(context.getResources().getColor(R.color.nero_chiaro));
            text.setTextColor(context.getResources().getColor(R.color.bianco));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            if (!((Activity) context).isFinishing()) {
                toast.show();
            }
        }
    }

    /**
     * Restituisce un colore dalla risorsa specificata.
     *
     * @param context Context
     * @param color   ID della risorsa colore
     * @return Colore come intero
     */
    public static final int getColor2(Context context, int color) {
        // A thin wrapper over Resources.getColor, which throws Resources.NotFoundException for an
        // unknown id.
        return context.getResources().getColor(color);
    }
}
