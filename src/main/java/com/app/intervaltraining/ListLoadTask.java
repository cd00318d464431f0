/*
 * Loads the activity's training off the UI thread, then binds it to the activity's views.
 * doInBackground calls loadTraining with trainingName, and onPostExecute fills the total labels
 * and sets an IntervalAdapter on the training list. The returned string is a fixed marker, because
 * the loaded data travels through the activity's training field instead.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

class ListLoadTask extends AsyncTask<String, Void, String> {
	final AllenamentoActivity activity;

	ListLoadTask(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	protected String doInBackground(String... args) {
		return runLoad(args);
	}

	@Override
	protected void onPostExecute(String result) {
		updateViews(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}

	protected String runLoad(String... args) {
		// This runs on the background thread, so it must fill activity.training before
		// onPostExecute reads durataTot, arrayData, arrayColor and arrayDurata.
		activity.loadTraining(activity.trainingName);
		return "Executed";
	}

	protected void updateProgress(Void... values) {
	}

	@Override
	protected void onPreExecute() {
	}

	protected void updateViews(String result) {
		activity.displayText = (TextView) activity.findViewById(R.id.textTempoTot);
		activity.secondaryText = (TextView) activity.findViewById(R.id.textDurataTot);
		TextView textTempo = (TextView) activity.findViewById(R.id.textTempo);
		ListView elencoAllenamenti = (ListView) activity.findViewById(R.id.listaElencoAllenamenti);
		// Type 1 shows durataTot as a time and type 2 as a distance; any other type leaves the
		// labels untouched but still builds the adapter.
		if (activity.trainingType == 1) {
			activity.showTime(activity.training.durataTot);
			activity.secondaryText.setText(activity.getString(R.string.tempo));
			textTempo.setText(activity.getString(R.string.Tempo));
		} else {
			if (activity.trainingType == 2) {
				activity.showDistance(activity.training.durataTot);
				activity.secondaryText.setText(activity.getString(R.string.distanza_list) + ":");
				textTempo.setText(activity.getString(R.string.distanza_list));
			}
		}

		activity.intervalAdapter = new IntervalAdapter(activity, R.layout.list_all_layout, R.id.listAllTextView,
				activity.trainingType, activity.training.arrayData, activity.training.arrayColor,
				activity.training.arrayDurata);
		elencoAllenamenti.setAdapter(activity.intervalAdapter);

		activity.loadTask.cancel(true);

	}
}
