/*
 * Cancel-button handler of the missing-dependency dialog in DeviceScanResultHandler: it closes the
 * dialog, then finishes the scanning activity the handler points to.
 */
package com.app.intervaltraining;

import android.content.DialogInterface;

class CancelScanDialogListener implements DialogInterface.OnClickListener {
	final DeviceScanResultHandler handler;

	CancelScanDialogListener(DeviceScanResultHandler param) {
		this.handler = param;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		this.handler.scanner.finish();
	}
}
