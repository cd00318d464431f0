package com.app.intervaltraining;

import android.view.View;

/**
 * Ends the run and saves it with the workout attached, or leaves the screen when nothing was
 * recorded.
 */
class StartSessionClickListener implements View.OnClickListener {
	final StartAllenamentoFragment fragment;

	StartSessionClickListener(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.gPSTracker != null) {
			this.fragment.datiAll = this.fragment.gPSTracker.getTraining();
			this.fragment.datiAll.addImpostazioniAll(this.fragment.allenamento);
			// Seconds of the session that passed before the tracker stored its first sample; the
			// result screen shortens the first intervals by them.
			this.fragment.datiAll.tempoInizio1Int = (int) ((this.fragment.gPSTracker
					.getStartTime() - this.fragment.startMillis) / 1000);
			this.fragment.gPSTracker.stopTracking();
		}
		if (this.fragment.gPSTrackerRipetute != null) {
			// The repeats tracker's data already holds the workout.
			this.fragment.datiAll = this.fragment.gPSTrackerRipetute.getWorkoutData();
			this.fragment.gPSTrackerRipetute.stopTracking();
		}
		// Closed before finishing or saving, so no dialog stays over a finished screen.
		if ((this.fragment.alertDialog != null)
				&& (this.fragment.alertDialog.isShowing())) {
			this.fragment.alertDialog.cancel();
			this.fragment.alertDialog = null;
		}
		// A session with no times or no coordinates is discarded and not saved.
		if ((this.fragment.datiAll.sizeTempi() == 0)
				|| (this.fragment.datiAll.sizeCoord() == 0)) {
			this.fragment.activity.finish();
			return;
		}
		this.fragment.saveAndOpenResult(this.fragment.datiAll);
	}
}
