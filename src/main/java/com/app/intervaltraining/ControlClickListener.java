package com.app.intervaltraining;

import android.os.SystemClock;
import android.view.View;

/**
 * Holds the interval clock and opens the pause dialog. The pause time lets the resume button move
 * the chronometer on by the length of the pause.
 */
class ControlClickListener implements View.OnClickListener {
	final StartAllenamentoFragment fragment;

	ControlClickListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// elapsedRealtime counts from boot and ignores wall-clock changes, the same time base a
		// Chronometer uses.
		this.fragment.pauseMillis = SystemClock.elapsedRealtime();
		// Both fields are set before the dialog opens, so its buttons see them.
		this.fragment.closeTimer = true;
		this.fragment.showPauseDialog();
	}
}
