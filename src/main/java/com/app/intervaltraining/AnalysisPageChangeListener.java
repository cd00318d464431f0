/*
 * Keeps the action bar title in step with the page the analysis pager lands on.
 * LoadAnalysisTask.setupPager creates it, and it reaches the titles and the workout data through
 * that task's activity.
 */
package com.app.intervaltraining;

import android.os.Build;
import android.support.v4.view.ViewPager;

class AnalysisPageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Nei SDK < 11 imposta il nome dell'allenamento come titolo.
	 */

	final LoadAnalysisTask task;

	AnalysisPageChangeListener(LoadAnalysisTask task) {
		this.task = task;
	}

	@Override
	public void onPageSelected(int position) {
		// On Honeycomb and later the title is taken from tabTitles at the selected position, so
		// tabTitles needs an entry for each page the adapter exposes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.activity.getSupportActionBar().setTitle(task.activity.tabTitles.get(position));
		else
			task.activity.setTitle(task.activity.trainingData.nomeAllenamento);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offsetDueToDrag, int pixelCount) {

	}

}
