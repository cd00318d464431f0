/*
 * Tab button handler that moves the summary pager to page 1, the intervals fragment.
 */
package com.app.intervaltraining;

import android.view.View;

class SelectTabIntListener implements View.OnClickListener {
	final LoadResultsTask2 task;

	SelectTabIntListener(LoadResultsTask2 task) {
		this.task = task;
	}

	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(1);
	}

}
