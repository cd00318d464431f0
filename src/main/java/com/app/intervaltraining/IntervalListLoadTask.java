package com.app.intervaltraining;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Splits each row's time into hours, minutes and seconds and names the rows, then shows the list.
 * Type 1 rows take the interval durations, type 2 rows the measured times and type 3 rows the time
 * of each kilometre.
 */
class IntervalListLoadTask extends AsyncTask<String, Void, ArrayList<String>> {
	final RisultatoIntFragment fragment;

	IntervalListLoadTask(RisultatoIntFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList<String> doInBackground(String... params) {
		DatiAllenamento dati = fragment.datiAllenamento;
		int rows;

		// Type 2 rows take times in milliseconds, the other types in seconds; the row count still
		// follows the planned durations.
		if (dati.allenamento.tipoAll == 2) {
			fragment.fillTimesFromMillis(dati.elncoTempiKm);
			rows = dati.allenamento.arrayDurata.size();
		} else {
			fragment.fillTimesFromSeconds(dati.allenamento.arrayDurata);
			rows = dati.allenamento.arrayDurata.size();
			// Each kilometre row reads its distance without a check, so no more rows than
			// distances.
			if (dati.allenamento.tipoAll == 3)
				rows = Math.min(rows, dati.elncoDistanzaKm.size());
		}

		// The labels are handed to the UI thread, so the list never grows under a shown adapter.
		ArrayList<String> labels = new ArrayList<>();
		// Labels are numbered from 1: three rows give "1 Km", "2 Km", "3 Km", or "1° ", "2° ", "3°
		// " before the interval word.
		for (int i = 1; i <= rows; i++) {
			if (dati.allenamento.tipoAll == 3)
				labels.add(i + " " + fragment.getString(R.string.Km));
			else
				labels.add(i + "° " + fragment.getString(R.string.intervallo));
		}
		return labels;
	}

	@Override
	protected void onPostExecute(ArrayList<String> labels) {
		// The labels are appended to the fragment's list, not put in place of it.
		fragment.labels.addAll(labels);
		// The view may already show an empty list.
		if (fragment.listView != null)
			fragment.updateAdapter(fragment.viewMode);
	}
}
