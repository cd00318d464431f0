package com.app.intervaltraining;

import android.os.AsyncTask;

/**
 * Splits the total time into hours, minutes and seconds and works out the average speed, then
 * fills the views if they already exist.
 */
class StatsLoadTask extends AsyncTask<String, Void, String> {
	final RisultatoStatFragment fragment;

	StatsLoadTask(RisultatoStatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		long tempoTotale = fragment.datiAllenamento.tempoTotale;

		fragment.hours = tempoTotale / 3600;
		fragment.minutes = (tempoTotale / 60) % 60;
		// Example: 3725 s gives 1 h, 2 min, 5 s.
		fragment.seconds = tempoTotale % 60;
		// km over hours; a result without a time has no speed.
		if (tempoTotale > 0)
			fragment.totalSpeed = fragment.datiAllenamento.distanzaTotale / (tempoTotale / 3600.0);

		return "Executed";
	}

	@Override
	protected void onPostExecute(String result) {
		// The view may have been created before the task finished: refresh it.
		if (fragment.statsView != null)
			new StatsUiRunnable(fragment).run();
	}
}
