/*
 * Keeps the action bar title in step with the summary pager page. LoadResultsTask2.setupPager
 * creates it.
 */
package com.app.intervaltraining;

import android.os.Build;
import android.support.v4.view.ViewPager;

class ResultPageChangeListener implements ViewPager.OnPageChangeListener {
	final LoadResultsTask2 task;

	ResultPageChangeListener(LoadResultsTask2 task) {
		this.task = task;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float offsetDueToDrag, int pixelCount) {}

	@Override
	public void onPageSelected(int position) {
		// On Honeycomb and later the title comes from titles at the selected position; earlier
		// versions always show the workout name.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.activity.getSupportActionBar().setTitle(task.activity.titles.get(position));
		else
			task.activity.setTitle(task.activity.datiAllenamento.nomeAllenamento);
	}

}
