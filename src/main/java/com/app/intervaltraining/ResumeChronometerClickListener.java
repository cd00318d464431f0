/*
 * Click handler that resumes the run: it restarts the fragment's chronometer, then cancels
 * endDialog if showing and clears the reference.
 */
package com.app.intervaltraining;

import android.view.View;

class ResumeChronometerClickListener implements View.OnClickListener {
	final CorsaLiberaFragment fragment;

	ResumeChronometerClickListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void onClick(View view) {
		// The base is left unchanged, so the shown time also counts the paused interval.
		this.fragment.chronometer.start();
		if ((this.fragment.endDialog != null)
				&& (this.fragment.endDialog.isShowing())) {
			this.fragment.endDialog.cancel();
			this.fragment.endDialog = null;
		}
	}
}
