/*
 * Worker thread that waits two seconds and then calls captureScreenshot and shareImage on the
 * summary activity. An interrupted sleep is printed, and both calls still run.
 */
package com.app.intervaltraining;

class ShareImageThread extends Thread {
	final RiepilogoRisultatoAllenamento activity;

	ShareImageThread(RiepilogoRisultatoAllenamento activity) {
		super();
		this.activity = activity;
	}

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
