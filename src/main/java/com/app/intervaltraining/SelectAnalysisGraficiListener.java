package com.app.intervaltraining;

import android.view.View;

//IMPOSTO I TAB.
class SelectAnalysisGraficiListener implements View.OnClickListener {
	/**
	 * Questa classe definisce quale posizione ha il tab indicato.
	 */

	final LoadAnalysisTask task;

	SelectAnalysisGraficiListener(LoadAnalysisTask task) {
		this.task = task;
	}

	/**
	 * Moves the pager to page 2, the charts fragment.
	 */
	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(2);
	}

}
