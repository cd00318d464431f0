/*
 * Tab button handler that moves the summary pager to page 2, the charts fragment.
 */
package com.app.intervaltraining;

import android.view.View;

class SelectTabGraficiListener implements View.OnClickListener {
	final LoadResultsTask2 task;

	SelectTabGraficiListener(LoadResultsTask2 task) {
		this.task = task;
	}

	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(2);
	}

}
