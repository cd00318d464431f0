package com.app.intervaltraining;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;

/**
 * Opens the store page of the missing ANT+ plugin; the run goes on without the heart rate.
 */
class GoToStoreClickListener implements DialogInterface.OnClickListener {
	// The run fragment whose ANT+ request found the plugin missing: the free run's or the workout's.
	final Fragment fragment;

	/**
	 * Both constructors keep only the handler's fragment, not the handler itself.
	 */
	GoToStoreClickListener(HeartRateRequestResultHandler handler) {
		this.fragment = handler.fragment;
	}

	GoToStoreClickListener(HeartRateRequestHandler handler) {
		this.fragment = handler.fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The market: scheme opens the Play Store app. If no app handles it, startActivity throws
		// ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + AntPlusHeartRatePcc.getMissingDependencyPackageName()));
		this.fragment.startActivity(intent);
	}
}
