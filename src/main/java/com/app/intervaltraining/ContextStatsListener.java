package com.app.intervaltraining;

/**
 * Holds the fragment reference only; used when the attached context is not a ServiceMarker.
 */
class ContextStatsListener implements ServiceMarker {
	/**
	 * Kept only so code holding this marker can reach the fragment.
	 */
	final RisultatoStatFragment fragment;

	ContextStatsListener(RisultatoStatFragment fragment) {
		this.fragment = fragment;
	}
}
