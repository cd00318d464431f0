/*
 * Watches Bluetooth LE scan results for the one device whose address the activity holds. When that
 * device appears, it returns RESULT_OK with "sensore_connesso" set to true and finishes the
 * activity.
 */
package com.app.intervaltraining;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

class DeviceScanCallback2 implements BluetoothAdapter.LeScanCallback {

    final DeviceScanNoActivity activity;

    DeviceScanCallback2(final DeviceScanNoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi,
             byte[] scanRecord) {

        // deviceAddress must be non-null here; results from every other device are ignored.
        if(activity.deviceAddress.equals(device.getAddress())){

            Intent intent = new Intent();
            intent.putExtra("sensore_connesso", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
