/*
 * Closes a dialog by cancelling it when its button is tapped; the missing ANT+ plugin dialog uses
 * it for Cancel.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class DialogCancelListener2 implements android.content.DialogInterface.OnClickListener {
	final StartAllenamentoFragment fragment;

	DialogCancelListener2(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.cancel();
	}
}
