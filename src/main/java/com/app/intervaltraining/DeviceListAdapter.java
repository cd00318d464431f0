package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter holding found Bluetooth devices with no duplicates.
 */
class DeviceListAdapter extends BaseAdapter {

	final DeviceScanActivity activity;
	private ArrayList<BluetoothDevice> devices;
	private LayoutInflater inflater;

	public DeviceListAdapter(DeviceScanActivity param) {
		this.activity = param;
		this.devices = new ArrayList<BluetoothDevice>();
		this.inflater = param.getLayoutInflater();
	}

	public void addDevice(BluetoothDevice paramBluetoothDevice) {
		// Repeat reports from the same device are ignored, so each appears once.
		if (!this.devices.contains(paramBluetoothDevice)) {
			this.devices.add(paramBluetoothDevice);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public BluetoothDevice getDevice(int paramInt) {
		return (BluetoothDevice) this.devices.get(paramInt);
	}

	public void clear() {
		this.devices.clear();
	}

	@Override
	public int getCount() {
		return this.devices.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.devices.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		// The position is used as the id, so ids change when the list is cleared.
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		DeviceViewHolder localObject;
		// A new row is inflated only when there is no view to reuse, and its holder is kept in the
		// tag.
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.listitem_device, null);
			localObject = new DeviceViewHolder();
			localObject.address = ((TextView) paramView
					.findViewById(R.id.device_address));
			localObject.name = ((TextView) paramView
					.findViewById(R.id.device_name));
			paramView.setTag(localObject);
		} else {
			localObject = (DeviceViewHolder) paramView.getTag();
		}
		BluetoothDevice localBluetoothDevice = (BluetoothDevice) this.devices
				.get(paramInt);
		String str = localBluetoothDevice.getName();
		// A null or empty name shows the unknown device label.
		if ((str != null) && (str.length() > 0)) {
			localObject.name.setText(str);
		} else {
			localObject.name.setText(R.string.unknown_device);
		}
		localObject.address.setText(localBluetoothDevice.getAddress());
		return paramView;
	}
}
