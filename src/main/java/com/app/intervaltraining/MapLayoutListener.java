package com.app.intervaltraining;

import android.view.ViewTreeObserver;

/**
 * Once the map has its size, fits the camera to the route, then stops listening.
 */
class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RisultatoMappaFragment fragment;

	MapLayoutListener(RisultatoMappaFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Runs on the first layout pass. The listener then removes itself, so the camera moves only
	 * once.
	 */
	public void onGlobalLayout() {
		// The camera update is unset when the route had too few points.
		if (fragment.map != null && fragment.cameraUpdate != null)
			fragment.map.moveCamera(fragment.cameraUpdate);
		// mainView is static and must be the view this listener was added to, or the removal
		// misses.
		RisultatoMappaFragment.mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
