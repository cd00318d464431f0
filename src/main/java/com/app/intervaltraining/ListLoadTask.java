package com.app.intervaltraining;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Calls the activity bridge in the background, then fills the training list on the UI thread.
 */
class ListLoadTask extends AsyncTask {
	final AllenamentoActivity activity;

	ListLoadTask(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return runLoad((String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object textView) {
		updateViews((String) textView);
	}

	@Override
	protected void onProgressUpdate(Object aobj[]) {
		updateProgress((Void[]) aobj);
	}

	protected String runLoad(String... args) {
		AllenamentoActivity.access$1500(activity, activity.trainingName);
		return "Executed";
	}

	protected void updateProgress(Void... avoid) {
	}

	@Override
	protected void onPreExecute() {
	}

	protected void updateViews(String s) {
		activity.displayText = (TextView) activity.findViewById(R.id.textTempoTot);
		activity.secondaryText = (TextView) activity.findViewById(R.id.textDurataTot);
		TextView textTempo = (TextView) activity.findViewById(R.id.textTempo);
		ListView elencoAllenamenti = (ListView) activity.findViewById(R.id.listaElencoAllenamenti);
		// Type 1 shows totals as time and type 2 as distance; for any other type the headers are
		// left unchanged.
		if (activity.trainingType == 1) {
			AllenamentoActivity.access$1400(activity, activity.training.durataTot);
			activity.secondaryText.setText(activity.getString(R.string.tempo));
			textTempo.setText(activity.getString(R.string.Tempo));
		} else {
			if (activity.trainingType == 2) {
				AllenamentoActivity.access$1700(activity, activity.training.durataTot);
				activity.secondaryText.setText(activity.getString(R.string.distanza_list) + ":");
				textTempo.setText(activity.getString(R.string.distanza_list));
			}
		}

		activity.locationHelper = new IntervalAdapter(activity, R.layout.list_all_layout, R.id.listAllTextView,
				activity.trainingType, activity.training.arrayData, activity.training.arrayColor,
				activity.training.arrayDurata);
		elencoAllenamenti.setAdapter(activity.locationHelper);

		// Cancels the task after it has already completed; this only marks the task as cancelled.
		activity.loadTask.cancel(true);

	}
}
