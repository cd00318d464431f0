/*
 * Ends the free run and saves it. With a tracker, its training is fetched, tagged as type 3 named
 * by buttonCorsa, and tracking stops; the end dialog is closed. A training with no times or no
 * coordinates goes back to interval training instead of being saved.
 */
package com.app.intervaltraining;

import android.view.View;

class SaveTrainingClickListener implements View.OnClickListener {
	final CorsaLiberaFragment fragment;

	SaveTrainingClickListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.gpsTracker != null) {
			this.fragment.trainingData = this.fragment.gpsTracker.getTraining();
			Allenamento freeRun = new Allenamento();
			freeRun.tipoAll = 3;
			freeRun.nomeAll = this.fragment
					.getString(R.string.buttonCorsa);
			this.fragment.trainingData.addImpostazioniAll(freeRun);
			this.fragment.gpsTracker.stopTracking();
		}
		new MapFragment().stopTracking();
		if ((this.fragment.endDialog != null)
				&& (this.fragment.endDialog.isShowing())) {
			this.fragment.endDialog.cancel();
			this.fragment.endDialog = null;
		}
		// Without a tracker, trainingData keeps whatever the fragment held; for example zero times
		// or zero coordinates skips saving.
		if ((this.fragment.trainingData.sizeTempi() == 0)
				|| (this.fragment.trainingData.sizeCoord() == 0)) {
			this.fragment.goToIntervalTraining();
			return;
		}
		this.fragment.saveTrainingData(this.fragment.trainingData);
	}
}
