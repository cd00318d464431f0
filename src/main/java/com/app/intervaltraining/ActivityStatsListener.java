package com.app.intervaltraining;

/**
 * Holds the fragment reference only; used when the attached activity is not a ServiceMarker.
 */
class ActivityStatsListener implements ServiceMarker {
	/**
	 * Kept only so code holding this marker can reach the fragment.
	 */
	final RisultatoStatFragment fragment;

	ActivityStatsListener(RisultatoStatFragment fragment) {
		this.fragment = fragment;
	}
}
