/*
 * Click handler that asks CorsaLiberaFragment to show its pause dialog, whatever view was clicked.
 */
package com.app.intervaltraining;

import android.view.View;

class CorsaActionClickListener implements View.OnClickListener {
	final CorsaLiberaFragment fragment;

	CorsaActionClickListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void onClick(View view) {
		this.fragment.showPauseDialog();
	}
}
