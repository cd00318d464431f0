package com.app.intervaltraining;

import android.view.View;

//IMPOSTO I TAB.
class SelectAnalysisMappaListener implements View.OnClickListener {
	/**
	 * Questa classe definisce quale posizione ha il tab indicato.
	 */

	final LoadAnalysisTask task;

	SelectAnalysisMappaListener(LoadAnalysisTask task) {
		this.task = task;
	}

	/**
	 * Moves the pager to page 3, the map fragment, added last.
	 */
	public void onClick(View view) {
		task.activity.viewPager.setCurrentItem(3);
	}

}
