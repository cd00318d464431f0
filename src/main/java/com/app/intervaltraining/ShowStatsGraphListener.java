/*
 * Click handler that shows the first chart area and its divider and hides the other two. Unlike
 * the other chart listeners it rebuilds nothing, so chartLayout1 keeps its content.
 */
package com.app.intervaltraining;

import android.view.View;

class ShowStatsGraphListener implements View.OnClickListener {
	/**
	 * Mostra il primo grafico e nasconde gli altri.
	 */

	final RisultatoGraficiFragment fragment;

	ShowStatsGraphListener(RisultatoGraficiFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.divider1.setVisibility(View.VISIBLE);
		fragment.divider2.setVisibility(View.GONE);
		fragment.divider3.setVisibility(View.GONE);
		// The other chart layouts are set INVISIBLE rather than GONE, so they keep their space,
		// while the unused dividers are removed entirely.
		fragment.chartLayout3.setVisibility(View.INVISIBLE);
		fragment.chartLayout2.setVisibility(View.INVISIBLE);
		fragment.chartLayout1.setVisibility(View.VISIBLE);
	}

}
