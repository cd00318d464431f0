package com.app.intervaltraining;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Looks up the intervals views and shows the list; a tap on the column titles switches the last
 * column between pace and speed.
 */
class IntervalListUiUpdater implements Runnable, View.OnClickListener {
	final RisultatoIntFragment fragment;

	IntervalListUiUpdater(RisultatoIntFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Needs rootView inflated and datiAllenamento set before it runs.
	 */
	public void run() {
		fragment.listView = (ListView) fragment.rootView.findViewById(R.id.listaRisultatiIntervalli);
		fragment.speedTitleText = (TextView) fragment.rootView.findViewById(R.id.textTitoloVelocita);
		fragment.heartRateTitleText = (TextView) fragment.rootView.findViewById(R.id.textTitoloPulsazioni);
		fragment.titlesLayout = (LinearLayout) fragment.rootView.findViewById(R.id.layoutTitoliIntervalli);
		fragment.titlesLayout.setOnClickListener(this);

		// Without heart rate the rows hide that column, and so do the titles.
		if (fragment.datiAllenamento.elncoPulsazInt.isEmpty()) {
			fragment.heartRateTitleText.setVisibility(View.GONE);
			// The weight sum shrinks to match the titles left visible once heart rate is hidden.
			fragment.titlesLayout.setWeightSum(3.5f);
		}

		fragment.updateAdapter(fragment.viewMode);
	}

	public void onClick(View view) {
		// The mode flips between 0 and 1: 0 gives 1, 1 gives 0.
		fragment.viewMode = 1 - fragment.viewMode;
		fragment.updateAdapter(fragment.viewMode);
	}
}
