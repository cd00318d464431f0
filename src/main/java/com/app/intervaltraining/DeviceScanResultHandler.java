package com.app.intervaltraining;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

/**
 * Handles the ANT+ access result during a scan. On success it stores the device and finishes.
 */
class DeviceScanResultHandler implements
		com.dsi.ant.plugins.antplus.pccbase.g<AntPlusHeartRatePcc> {
	final DeviceScanANT scanner;

	DeviceScanResultHandler(DeviceScanANT param) {
		this.scanner = param;
	}

	@Override
	public void a(AntPlusHeartRatePcc paramAntPlusHeartRatePcc,
			RequestAccessResult paramRequestAccessResult,
			DeviceState paramDeviceState) {
		switch (paramRequestAccessResult) {
		// Any result not listed below gets the generic toast with the result's name.
		default:
			Toast.makeText(scanner,
					"Unrecognized result: " + paramRequestAccessResult,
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

		// Offers a store link because the plugin service named by AntPlusHeartRatePcc.f() is
		// absent.
		case DEPENDENCY_NOT_INSTALLED:
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(
					this.scanner);
			localBuilder.setTitle("Missing Dependency");
			localBuilder
					.setMessage("The required service\n\""
							+ AntPlusHeartRatePcc.f()
							+ "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
			localBuilder.setCancelable(true);
			localBuilder.setPositiveButton("Go to Store", new ScanGoToStoreClickListener(this));
			localBuilder.setNegativeButton("Cancel",
					new CancelScanDialogListener(this));
			localBuilder.create().show();
			return;

		// Without ANT hardware a scan cannot work, so the screen closes.
		case ADAPTER_NOT_DETECTED:
			Toast.makeText(
					this.scanner,
					"ANT Adapter Not Available. Built-in ANT hardware or external adapter required.",
					Toast.LENGTH_SHORT).show();
			this.scanner.finish();
			return;

		// Cancelling by the user needs no message, and the screen stays open.
		case USER_CANCELLED:
			return;

		case SUCCESS:
			this.scanner.heartRatePcc = paramAntPlusHeartRatePcc;
			// Saves the device type under "sensore_ant", which the training screen reads back
			// later.
			SharedPreferences.Editor localEditor = scanner.getSharedPreferences(
					"ImpostazioniRipit", 0).edit();
			localEditor.putInt("sensore_ant", paramAntPlusHeartRatePcc.g());
			// commit writes synchronously, so the value is stored before finish runs.
			localEditor.commit();
			// The search handle is released only when one exists.
			if (this.scanner.searchHandle != null) {
				this.scanner.searchHandle.b();
			}
			this.scanner.finish();
		// SUCCESS falls through to here, and CHANNEL_NOT_AVAILABLE does nothing.
		case CHANNEL_NOT_AVAILABLE:

		}
	}
}
