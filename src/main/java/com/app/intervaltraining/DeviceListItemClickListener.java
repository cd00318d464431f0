/*
 * Handles a tap on a scanned device: saves its address under "sensore" in the "ImpostazioniRipit"
 * preferences, stops a running LE scan with the same callback that started it, and closes the scan
 * activity.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class DeviceListItemClickListener implements AdapterView.OnItemClickListener {

	final DeviceScanActivity activity;

	DeviceListItemClickListener(DeviceScanActivity param) {
		this.activity = param;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		BluetoothDevice device = activity.adapter
				.getDevice(position);
		if (device == null) {
			return;
		}
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"ImpostazioniRipit", Context.MODE_PRIVATE).edit();
		editor.putString("sensore", device.getAddress());
		// commit writes synchronously, so the address is stored before finish ends the activity.
		editor.commit();
		if (activity.scanning) {
			activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
			activity.scanning = false;
		}
		activity.finish();
	}
}
