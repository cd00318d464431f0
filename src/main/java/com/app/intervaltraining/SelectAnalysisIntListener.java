package com.app.intervaltraining;

import android.view.View;

class SelectAnalysisIntListener implements View.OnClickListener {
	/**
	 * Questa classe definisce quale posizione ha il tab indicato.
	 */

	final LoadAnalysisTask task;

	SelectAnalysisIntListener(LoadAnalysisTask task) {
		this.task = task;
	}

	/**
	 * Moves the pager to page 1, the intervals fragment.
	 */
	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(1);
	}

}
