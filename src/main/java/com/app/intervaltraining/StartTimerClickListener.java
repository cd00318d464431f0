package com.app.intervaltraining;

import android.os.SystemClock;
import android.view.View;

/**
 * Resumes the run: the chronometer goes on from where the pause stopped it, the interval clock
 * runs again and the pause dialog closes.
 */
class StartTimerClickListener implements View.OnClickListener {
	final StartAllenamentoFragment fragment;

	StartTimerClickListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The base moves forward by the pause: paused at 100000 and resumed at 130000 adds 30000
		// ms, so those 30 s are not shown.
		this.fragment.chronometer.setBase(this.fragment.chronometer.getBase()
				+ SystemClock.elapsedRealtime() - this.fragment.pauseMillis);
		this.fragment.chronometer.start();
		// The interval clock counts again from its next tick; the held time was dropped.
		this.fragment.closeTimer = false;
		if ((this.fragment.alertDialog != null)
				&& (this.fragment.alertDialog.isShowing())) {
			this.fragment.alertDialog.cancel();
			this.fragment.alertDialog = null;
		}
	}
}
