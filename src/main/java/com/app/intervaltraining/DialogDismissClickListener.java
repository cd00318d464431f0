/*
 * Click handler that cancels the ShareAppsDialog's dialog when it is showing and then clears the
 * reference, so a later click does nothing.
 */
package com.app.intervaltraining;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final ShareAppsDialog owner;

	DialogDismissClickListener(ShareAppsDialog shareDialog) {
		this.owner = shareDialog;
	}

	@Override
	public void onClick(View view) {
		if ((this.owner.dialog != null) && (this.owner.dialog.isShowing())) {
			this.owner.dialog.cancel();
			this.owner.dialog = null;
		}
	}
}
