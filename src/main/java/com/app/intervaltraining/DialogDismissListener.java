/*
 * Closes the dialog held by the listener's owner while it is open, then clears the reference so a
 * later click does nothing.
 */
package com.app.intervaltraining;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final CancelClickListener listener;

	DialogDismissListener(CancelClickListener cancelClickListener) {
		listener = cancelClickListener;
	}

	@Override
	public void onClick(View view) {
		if (listener.owner.dialog != null && listener.owner.dialog.isShowing()) {
			listener.owner.dialog.cancel();
			listener.owner.dialog = null;
		}
	}
}
