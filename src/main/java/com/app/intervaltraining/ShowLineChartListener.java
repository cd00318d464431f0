package com.app.intervaltraining;

import android.view.View;
import android.view.ViewGroup;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;

class ShowLineChartListener implements View.OnClickListener {
	final RisultatoGraficiFragment fragment;

	ShowLineChartListener(RisultatoGraficiFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A new GraphicalView takes the place of the last one in chartLayout3 on every click.
	 */
	public void onClick(View view) {
		fragment.setupHeartRateChart();
		fragment.divider1.setVisibility(View.GONE);
		fragment.divider2.setVisibility(View.GONE);
		fragment.divider3.setVisibility(View.VISIBLE);
		fragment.chartLayout2.setVisibility(View.INVISIBLE);
		fragment.chartLayout1.setVisibility(View.INVISIBLE);
		fragment.chartLayout3.setVisibility(View.VISIBLE);
		// The chart is built after setupHeartRateChart has filled the dataset and renderer.
		LineChart heartLine = new LineChart(fragment.heartRateDataset,
				fragment.heartRateRenderer);
		fragment.heartRateView  = new GraphicalView(fragment.getActivity(), heartLine);
		fragment.chartLayout3.removeAllViews();
		fragment.chartLayout3.addView(fragment.heartRateView,new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		fragment.heartRateView.repaint();
	}

}
