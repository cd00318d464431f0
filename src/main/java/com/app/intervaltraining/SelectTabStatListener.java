/*
 * Tab button handler that moves the summary pager to page 0, the statistics fragment.
 */
package com.app.intervaltraining;

import android.view.View;

class SelectTabStatListener implements View.OnClickListener {
	final LoadResultsTask2 task;

	SelectTabStatListener(LoadResultsTask2 task) {
		this.task = task;
	}

	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(0);
	}

}
