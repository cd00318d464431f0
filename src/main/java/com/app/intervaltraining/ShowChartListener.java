package com.app.intervaltraining;

import android.view.View;
import android.view.ViewGroup;

class ShowChartListener implements View.OnClickListener {
	final RisultatoGraficiFragment fragment;

	ShowChartListener(RisultatoGraficiFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * rhythmView takes the place of the last one in chartLayout2 on every click; it must not
	 * already have a parent, or adding it fails.
	 */
	public void onClick(View view) {
		//MOSTRO IL GRAFICO DI RITMO.
		fragment.setupRhythmChart();
		fragment.divider1.setVisibility(View.GONE);
		fragment.divider2.setVisibility(View.VISIBLE);
		fragment.divider3.setVisibility(View.GONE);
		fragment.chartLayout1.setVisibility(View.INVISIBLE);
		fragment.chartLayout2.setVisibility(View.VISIBLE);
		fragment.chartLayout3.setVisibility(View.INVISIBLE);
		fragment.chartLayout2.removeAllViews();
		fragment.chartLayout2.addView(fragment.rhythmView,new ViewGroup.LayoutParams
       (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		fragment.rhythmView.repaint();
	}

}
