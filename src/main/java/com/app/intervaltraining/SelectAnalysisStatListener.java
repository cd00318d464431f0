package com.app.intervaltraining;

import android.view.View;

//IMPOSTO I TAB.
class SelectAnalysisStatListener implements View.OnClickListener {
	/**
	 * Questa classe definisce quale posizione ha il tab indicato.
	 */

	final LoadAnalysisTask task;

	SelectAnalysisStatListener(LoadAnalysisTask task) {
		this.task = task;
	}

	/**
	 * Moves the pager to page 0, the statistics fragment, added first.
	 */
	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(0);
	}

}
