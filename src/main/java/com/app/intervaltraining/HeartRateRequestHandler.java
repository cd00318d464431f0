/*
 * Handles the outcome of the workout fragment's ANT+ heart-rate access request. Most failure
 * results show a short toast. A missing plugin opens a dialog that offers its store page. Success
 * stores the handle in the fragment and starts the heart-rate reading.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class HeartRateRequestHandler implements
		AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> {
	final StartAllenamentoFragment fragment;

	HeartRateRequestHandler(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResultReceived(AntPlusHeartRatePcc pcc,
			RequestAccessResult result,
			DeviceState state) {
		// Every case before SUCCESS returns, USER_CANCELLED without any message. Only SUCCESS and
		// CHANNEL_NOT_AVAILABLE reach the end of the switch.
		switch (result) {
		default:
			Toast.makeText(fragment.appContext,
					"Unrecognized result: " + result,
					Toast.LENGTH_SHORT).show();
			return;

		case UNRECOGNIZED:
			Toast.makeText(fragment.appContext,
					"Failed: UNRECOGNIZED. PluginLib Upgrade Required?",
					Toast.LENGTH_SHORT).show();
			return;

		case OTHER_FAILURE:
			Toast.makeText(fragment.appContext,
					"RequestAccess failed. See logcat for details.",
					Toast.LENGTH_SHORT).show();
			return;

		case BAD_PARAMS:
			Toast.makeText(fragment.appContext, "Bad request parameters.",
					Toast.LENGTH_SHORT).show();
			return;

		// Offers a store link because the plugin service named by AntPlusHeartRatePcc.getMissingDependencyPackageName() is
		// absent.
		case DEPENDENCY_NOT_INSTALLED:
			// The dialog is built on the fragment's activity, while the toasts use the application
			// context.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.fragment.activity);
			builder.setTitle("Missing Dependency");
			builder
					.setMessage("The required service\n\""
							+ AntPlusHeartRatePcc.getMissingDependencyPackageName()
							+ "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
			builder.setCancelable(true);
			builder.setPositiveButton("Go to Store", new GoToStoreClickListener(this));
			builder.setNegativeButton("Cancel", new DialogCancelListener2(
					this.fragment));
			builder.create().show();
			return;

		case ADAPTER_NOT_DETECTED:
			Toast.makeText(
					this.fragment.appContext,
					"ANT Adapter Not Available. Built-in ANT hardware or external adapter required.",
					Toast.LENGTH_SHORT).show();
			return;

		case USER_CANCELLED:
			return;

		// The handle is stored before subscribing because startAntHeartRate reads it from the
		// fragment.
		case SUCCESS:
			this.fragment.heartRatePcc = pcc;
			this.fragment.startAntHeartRate();
		// SUCCESS carries on into this case, which has no statements, so CHANNEL_NOT_AVAILABLE
		// ends without any message.
		case CHANNEL_NOT_AVAILABLE:

		}
	}

}
