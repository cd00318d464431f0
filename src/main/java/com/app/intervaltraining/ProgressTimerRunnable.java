package com.app.intervaltraining;

import android.os.SystemClock;

/**
 * The interval clock of a tipoAll 1 session. Once a second it adds the time since the last tick to
 * elapsedTime, unless the pause dialog holds the clock (closeTimer). It runs until the fragment is
 * destroyed (fragmentAlive) or its thread is interrupted.
 */
class ProgressTimerRunnable implements Runnable {
	final StartAllenamentoFragment fragment;

	ProgressTimerRunnable(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// startMillis is on the same clock as GPSTracker.getStartTime, which the saved session
		// compares it with.
		fragment.startMillis = System.currentTimeMillis();
		fragment.lastTick = SystemClock.elapsedRealtime();
		fragment.closeTimer = false;
		// fragmentAlive is read once per tick, so stopping can take up to a second.
		while (fragment.fragmentAlive) {
			// Waits until the elapsed-time clock has moved on a second, looking every 100 ms.
			try {
				// Ticks come at least 1000 ms apart; a late wake counts the real gap, e.g. 1100
				// ms.
				while (SystemClock.elapsedRealtime() < fragment.lastTick + 1000)
					Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			long now = SystemClock.elapsedRealtime();
			// lastTick still moves while held, so held time is dropped rather than added on
			// resume.
			if (!fragment.closeTimer)
				fragment.elapsedTime += now - fragment.lastTick;
			fragment.lastTick = now;
		}
	}
}
