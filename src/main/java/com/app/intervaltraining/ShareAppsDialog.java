/*
 * Builds and shows a dialog from the alert_altre_app layout with a custom title, wiring its close
 * button and two app buttons to listener objects that receive this instance. show must get an
 * Activity as context, since the context is cast for the title inflater and for the finishing
 * check. openPlayStore is private, so code outside the class reaches it through the static
 * openStorePage.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShareAppsDialog {


	AlertDialog dialog;
	List<Intent> shareIntents;
	Context context;
	List<ResolveInfo> shareApps;

	static void openStorePage(ShareAppsDialog shareAppsDialog, View view, String googlePlayId) {
		shareAppsDialog.openPlayStore(view, googlePlayId);
	}

	public void show(Context context, ViewGroup container){

		this.context = context;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.alert_altre_app, container, false);

		builder.setView(view);
		dialog = builder.create();
		dialog.setCancelable(true);

		shareIntents = new ArrayList<Intent>();

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("text/plain");

		PackageManager pm = context.getPackageManager();
		// Apps that accept plain-text ACTION_SEND intents are queried into shareApps each time the
		// dialog is shown.
		shareApps = pm.queryIntentActivities(share, 0);

		Button buttonClose = (Button) view.findViewById(R.id.buttonClose);
		buttonClose.setOnClickListener(new DialogDismissClickListener(this));

		Button buttonApp1 = (Button) view.findViewById(R.id.buttonApp1);
		buttonApp1.setOnClickListener(new AboutRateClickListener(this));

		Button buttonApp2 = (Button) view.findViewById(R.id.buttonApp2);
		buttonApp2.setOnClickListener(new GooglePlayClickListener(this));


		LayoutInflater titleInflater = ((Activity) context).getLayoutInflater();
		View titleView = titleInflater.inflate(R.layout.alert_titolo_layout, container, false);

		TextView text = (TextView) titleView.findViewById(R.id.textTitolo);
		text.setText((context.getString(R.string.altreApp)));
		dialog.setCustomTitle(titleView);



		// Showing a dialog for a finishing activity can fail for lack of a valid window, so the
		// dialog is only shown while the activity is still alive.
		if (!((Activity) context).isFinishing())
			dialog.show();

		// The platform title divider is looked up by its resource name; the id may not exist on a
		// given device, hence the null check before recoloring.
		int dividerId = dialog.getContext().getResources()
				.getIdentifier("titleDivider", "id", "android");
		View divider = dialog.getWindow().getDecorView().findViewById(dividerId);
		if (divider != null)
			divider.setBackgroundColor(getColorCompat(dialog.getContext(), R.color.bianco));

	}

	private void openPlayStore (View view, String googlePlayId){
		try {
			// A market: URI needs an installed app that handles it; without one the
			// ActivityNotFoundException branch shows a toast instead.
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + googlePlayId)));
		}
		catch (ActivityNotFoundException anfe) {
			Toast.makeText(view.getContext(),
					"No Play Store installed on device", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Resolves a color resource through Resources.getColor(int), with no theme applied.
	 */
	public static final int getColorCompat(Context context, int id) {
		return context.getResources().getColor(id);
	}
	
}
