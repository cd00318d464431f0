package com.app.intervaltraining;

import android.view.View;

/**
 * Starts the session of the workout's type: intervals timed in seconds (1) or repeats measured in
 * metres (2).
 */
class StartTrainingClickListener2 implements View.OnClickListener {
	final StartAllenamentoFragment fragment;

	StartTrainingClickListener2(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Other tipoAll values, such as 3, start nothing here.
		if (this.fragment.allenamento.tipoAll == 1) {
			this.fragment.startSimpleTraining();
		} else if (this.fragment.allenamento.tipoAll == 2) {
			this.fragment.startRepeats();
			// startRepeats shows the GPS dialog instead when location is off; otherwise the tracker
			// starts recording and stepping through the segments with the chronometer.
			if (this.fragment.gPSTrackerRipetute.isGpsActive())
				this.fragment.gPSTrackerRipetute.startTracking();
		}
	}
}
