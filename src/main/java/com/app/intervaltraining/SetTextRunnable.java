package com.app.intervaltraining;

/**
 * Copies the last heart rate text into the speed field. It is posted so it runs on the UI thread.
 */
class SetTextRunnable implements Runnable {
	final StartAllenamentoFragment fragment;

	SetTextRunnable(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// sensorStatus is read when the runnable runs, not when it is posted.
		this.fragment.velocita.setText(this.fragment.sensorStatus);
	}
}
