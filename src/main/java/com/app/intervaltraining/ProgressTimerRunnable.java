package com.app.intervaltraining;

/**
 * The interval clock of a tipoAll 1 session. Once a second it adds the time since the last tick to
 * elapsedTime, unless the pause dialog holds the clock (closeTimer). It runs until the fragment is
 * destroyed (trueOrFalse1) or its thread is interrupted.
 */
class ProgressTimerRunnable implements Runnable {
	final StartAllenamentoFragment fragment;

	ProgressTimerRunnable(StartAllenamentoFragment param) {
		this.fragment = param;
	}

	public void run() {
		// startMillis is on the same clock as GPSTracker.getStartTime, which the saved session
		// compares it with.
		fragment.startMillis = System.currentTimeMillis();
		fragment.lastTick = fragment.startMillis;
		fragment.closeTimer = false;
		while (fragment.trueOrFalse1) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			long now = System.currentTimeMillis();
			if (!fragment.closeTimer)
				fragment.elapsedTime += now - fragment.lastTick;
			fragment.lastTick = now;
		}
	}
}
