/*
 * Shows the fragment's lastValue in speedView, as a Runnable that can be posted to the UI thread.
 */
package com.app.intervaltraining;

class UpdateTextRunnable implements Runnable {
	final CorsaLiberaFragment fragment;

	UpdateTextRunnable(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void run() {
		this.fragment.speedView.setText(this.fragment.lastValue);
	}
}
