package com.app.intervaltraining;

import android.os.AsyncTask;

/**
 * Puts the speed marks, and the heart-rate marks when there are any, on the chart series by
 * distance, and adds the speed series to its dataset.
 */
class GraphLoadTask extends AsyncTask<double[], Void, String> {
	final RisultatoGraficiFragment fragment;

	GraphLoadTask(RisultatoGraficiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(double[]... params) {
		// The loop stops at the shorter of distances and speeds, and heart-rate marks are added
		// only where an entry exists. For example, 5 distances, 4 speeds and 2 heart rates give 4
		// speed points and 2 heart-rate points.
		for (int i = 0; i < fragment.distances.size() && i < fragment.speeds.size(); i++) {
			fragment.speedSeries.add(fragment.distances.get(i), fragment.speeds.get(i));
			if (i < fragment.heartRates.size())
				fragment.heartRateSeries.add(fragment.distances.get(i), fragment.heartRates.get(i));
		}
		// Only the speed series is added to the dataset here.
		fragment.speedDataset.addSeries(fragment.speedSeries);

		return "Executed";
	}

	@Override
	protected void onPostExecute(String result) {
		// The chart view is made in onCreateView, which may come later.
		if (fragment.speedView != null)
			fragment.speedView.repaint();
	}
}
