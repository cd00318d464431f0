/*
 * Click handler that closes the result screen and opens IntervalTrainingActivity with the extra
 * finish set to 2.
 */
package com.app.intervaltraining;

import android.content.Intent;
import android.view.View;

/** Torna a IntervalTrainingActivity. */
class OpenTrainingListener implements View.OnClickListener {
	final RisultatoAllenamento activity;

	OpenTrainingListener(RisultatoAllenamento activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		//CHIUDO LA RisultatoAllenamento E AVVIO IntervalTrainingActivity.
		activity.finish();
		// finish() only marks this activity to close, so the startActivity call below still runs.
		Intent i = new Intent(activity.context, IntervalTrainingActivity.class);
		i.putExtra("finish", 2);
		activity.startActivity(i);
	}

}
