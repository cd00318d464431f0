/*
 * Tab button handler that moves the summary pager to page 3, the map fragment.
 */
package com.app.intervaltraining;

import android.view.View;

class SelectTabMappaListener implements View.OnClickListener {
	final LoadResultsTask2 task;

	SelectTabMappaListener(LoadResultsTask2 task) {
		this.task = task;
	}

	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(3);
	}

}
