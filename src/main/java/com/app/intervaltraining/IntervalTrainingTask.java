package com.app.intervaltraining;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Steps a tipoAll 1 session through its intervals on the interval clock that ProgressTimerRunnable
 * keeps. Each interval shows its colour and number and is announced; every second the countdown
 * and the progress bar follow; halfway through, the current speed is compared with the zone speeds
 * and the advice spoken. After the last interval the end is announced.
 */
class IntervalTrainingTask extends AsyncTask<ArrayList<Integer>, Integer, Void> {
	final StartAllenamentoFragment fragment;
	boolean adviceGiven;

	IntervalTrainingTask(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Publishes the interval index, its seconds left and the seconds since the start each time the
	 * clock moves. The durations are read from the fragment, since from API 11 on params is empty.
	 */
	@Override
	protected Void doInBackground(ArrayList<Integer>... params) {
		ArrayList<Integer> durate = fragment.allenamento.arrayDurata;
		// Cumulative end of each interval in ms: durations 30 and 60 give ends 30000 and 90000.
		long intervalEnd = 0;
		// -1 makes the first reading differ, so it is published.
		long shown = -1;
		for (int i = 0; i < durate.size(); i++) {
			intervalEnd += durate.get(i) * 1000L;
			while (fragment.elapsedTime < intervalEnd) {
				long elapsed = fragment.elapsedTime;
				// Publishes only when the clock has moved, about once a second, not on every 100
				// ms poll.
				if (elapsed != shown) {
					shown = elapsed;
					// Seconds left round up: 90000 - 89001 = 999 ms shows 1, not 0.
					publishProgress(i, (int) ((intervalEnd - elapsed + 999) / 1000), (int) (elapsed / 1000));
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return null;
				}
				// A cancel takes effect within about 100 ms.
				if (isCancelled())
					return null;
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		int i = values[0];
		int durata = fragment.allenamento.arrayDurata.get(i);
		int color = fragment.allenamento.arrayColor.get(i);
		// intNumber is the number of the interval on screen, 0 before the first.
		if (fragment.intNumber != i + 1) {
			fragment.intNumber = i + 1;
			adviceGiven = false;
			fragment.layoutIntervallo.setBackgroundResource(fragment.intervalCalculator.getColorDrawable(color));
			fragment.nIntervallo.setText(fragment.allenamento.arrayData.get(i));
			fragment.gPSTracker.clearSpeedHistory();
			fragment.speakMessage(fragment.intervalCalculator.getColorName(fragment.appContext, color) + " "
					+ fragment.getString(R.string.per) + " " + durata + " " + fragment.getString(R.string.secondi));
		}
		fragment.countdown.setText(values[1] + " " + fragment.getString(R.string.secondi));
		fragment.progressBar.setProgress(values[2]);
		// Advice is given once per interval, when half or less is left: for 61 s, at 30 s left,
		// since 61 / 2 = 30.
		if (!adviceGiven && values[1] <= durata / 2) {
			adviceGiven = true;
			double speed = fragment.gPSTracker.getCurrentSpeed();
			// No advice is spoken while the speed reads 0.
			if (speed != 0)
				fragment.speakMessage(fragment.intervalCalculator.getIntensityMessage(fragment.appContext,
						fragment.intervalSpeed, speed, color));
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// durataTot fills the bar, which otherwise counts the seconds since the start.
		fragment.progressBar.setProgress(fragment.allenamento.durataTot);
		fragment.countdown.setText(fragment.getString(R.string.buttonStop));
		fragment.layoutIntervallo.setBackgroundResource(R.drawable.background_corsa);
		fragment.speakMessage(fragment.getString(R.string.fineAllenamento));
	}
}
