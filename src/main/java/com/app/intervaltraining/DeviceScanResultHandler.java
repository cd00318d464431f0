/*
 * Handles the ANT+ plugin's answer to the heart rate access request made by DeviceScanANT.
 * Failures show a toast; a missing plugin service opens a dialog offering the store or cancel; a
 * missing adapter shows a toast and finishes the activity. On success the pcc is kept, its ANT
 * device number is saved under "sensore_ant" in "ImpostazioniRipit", the search handle is closed
 * and the activity finishes.
 */
package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

class DeviceScanResultHandler implements
		AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> {
	final DeviceScanANT scanner;

	DeviceScanResultHandler(DeviceScanANT scanner) {
		this.scanner = scanner;
	}

	@Override
	public void onResultReceived(AntPlusHeartRatePcc pcc,
			RequestAccessResult result,
			DeviceState state) {
		// Results without a case of their own fall into default, which puts the enum name in the
		// toast.
		switch (result) {
		default:
			Toast.makeText(scanner,
					"Unrecognized result: " + result,
					Toast.LENGTH_SHORT).show();
			return;

		case UNRECOGNIZED:
			Toast.makeText(this.scanner,
					"Failed: UNRECOGNIZED. PluginLib Upgrade Required?",
					Toast.LENGTH_SHORT).show();
			return;

		case OTHER_FAILURE:
			Toast.makeText(this.scanner,
					"RequestAccess failed. See logcat for details.",
					Toast.LENGTH_SHORT).show();
			return;

		case BAD_PARAMS:
			Toast.makeText(this.scanner, "Bad request parameters.",
					Toast.LENGTH_SHORT).show();
			return;

		// Offers a store link because the plugin service named by AntPlusHeartRatePcc.getMissingDependencyPackageName() is
		// absent.
		case DEPENDENCY_NOT_INSTALLED:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.scanner);
			builder.setTitle("Missing Dependency");
			builder
					.setMessage("The required service\n\""
							+ AntPlusHeartRatePcc.getMissingDependencyPackageName()
							+ "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
			builder.setCancelable(true);
			// Both button listeners hold this handler, which is how they reach the scanner
			// activity.
			builder.setPositiveButton("Go to Store", new ScanGoToStoreClickListener(this));
			builder.setNegativeButton("Cancel",
					new CancelScanDialogListener(this));
			builder.create().show();
			return;

		case ADAPTER_NOT_DETECTED:
			Toast.makeText(
					this.scanner,
					"ANT Adapter Not Available. Built-in ANT hardware or external adapter required.",
					Toast.LENGTH_SHORT).show();
			this.scanner.finish();
			return;

		// A user cancellation is silent and leaves the activity open.
		case USER_CANCELLED:
			return;

		case SUCCESS:
			this.scanner.heartRatePcc = pcc;
			SharedPreferences.Editor editor = scanner.getSharedPreferences(
					"ImpostazioniRipit", Context.MODE_PRIVATE).edit();
			editor.putInt("sensore_ant", pcc.getAntDeviceNumber());
			editor.commit();
			// The handle is closed only when the scanner holds one, so a null handle is not an
			// error.
			if (this.scanner.searchHandle != null) {
				this.scanner.searchHandle.close();
			}
			this.scanner.finish();
		// SUCCESS falls through into CHANNEL_NOT_AVAILABLE, whose body is empty, so both end the
		// method without a message.
		case CHANNEL_NOT_AVAILABLE:

		}
	}
}
