package com.app.intervaltraining;

class DelayedStartThread extends Thread {
	final RiepilogoRisultatoAllenamento activity;

	DelayedStartThread(RiepilogoRisultatoAllenamento activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Waits 2000 ms before capturing; an interrupt only prints the trace and still captures and
	 * shares.
	 */
	public void run() {
		try {
			sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.captureScreenshot();
		activity.shareImage();
	}

}
