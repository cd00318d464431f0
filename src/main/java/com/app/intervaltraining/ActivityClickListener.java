/*
 * Click listener that hands every click on its view to AllenamentoActivity.editTraining, whichever
 * view was clicked.
 */
package com.app.intervaltraining;

import android.view.View;

class ActivityClickListener implements android.view.View.OnClickListener {
	final AllenamentoActivity activity;

	ActivityClickListener(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	public void onClick(View view) {
		activity.editTraining();
	}
}
