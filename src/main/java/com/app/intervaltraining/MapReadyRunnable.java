package com.app.intervaltraining;

import android.content.Context;

/**
 * Puts the banner under the map when ads are on and a network is up.
 */
class MapReadyRunnable implements Runnable {
	private static final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	final RisultatoMappaFragment fragment;

	MapReadyRunnable(RisultatoMappaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// "pubblicita" is set to true once the user has rated the app, which turns the ads off.
		boolean adsDisabled = fragment.getActivity().getSharedPreferences("ImpostazioniRipit",
				Context.MODE_PRIVATE).getBoolean("pubblicita", false);
		// The network check comes second, so it is skipped when ads are off.
		if (!adsDisabled && new NetworkChecker().isNetworkAvailable(fragment.getActivity()))
			fragment.loadAd(fragment.getActivity(), adUnitId);
	}
}
