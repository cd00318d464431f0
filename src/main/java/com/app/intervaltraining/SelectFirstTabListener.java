/*
 * Click handler that moves the summary pager to page 0, cancels and clears any open dialog, and
 * then calls the activity's shareImageThread.
 */
package com.app.intervaltraining;

import android.view.View;

class SelectFirstTabListener implements View.OnClickListener {
	final RiepilogoRisultatoAllenamento activity;

	SelectFirstTabListener(RiepilogoRisultatoAllenamento activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.viewPager.setCurrentItem(0);
		if (activity.dialog != null)
			if (activity.dialog.isShowing()) {
				activity.dialog.cancel();
				activity.dialog = null;
			}
		activity.shareImageThread();
	}

}
