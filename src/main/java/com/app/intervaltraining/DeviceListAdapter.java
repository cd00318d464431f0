/*
 * Backs the device list of DeviceScanActivity with an in-memory list of scanned Bluetooth devices.
 * Scan results enter through addDevice, the item click listener reads them back with getDevice,
 * and getView draws each row as name and address. Neither addDevice nor clear refreshes the view,
 * so callers follow them with notifyDataSetChanged.
 */
package com.app.intervaltraining;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class DeviceListAdapter extends BaseAdapter {

	final DeviceScanActivity activity;
	private ArrayList<BluetoothDevice> devices;
	private LayoutInflater inflater;

	public DeviceListAdapter(DeviceScanActivity activity) {
		this.activity = activity;
		this.devices = new ArrayList<BluetoothDevice>();
		this.inflater = activity.getLayoutInflater();
	}

	/**
	 * Duplicates are dropped by a contains check on BluetoothDevice equality, so a device reported
	 * by many scan callbacks appears once.
	 */
	public void addDevice(BluetoothDevice device) {
		if (!this.devices.contains(device)) {
			this.devices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return this.devices.get(position);
	}

	public void clear() {
		this.devices.clear();
	}

	@Override
	public int getCount() {
		return this.devices.size();
	}

	@Override
	public Object getItem(int position) {
		return this.devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so after clear the same ids are reused by other
		// devices.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		// Rows are inflated once and then recycled; the holder kept in the view tag spares
		// repeated findViewById lookups, and a null or empty name shows unknown_device.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.listitem_device, null);
			holder = new DeviceViewHolder();
			holder.address = ((TextView) convertView
					.findViewById(R.id.device_address));
			holder.name = ((TextView) convertView
					.findViewById(R.id.device_name));
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		BluetoothDevice device = this.devices
				.get(position);
		String name = device.getName();
		if ((name != null) && (name.length() > 0)) {
			holder.name.setText(name);
		} else {
			holder.name.setText(R.string.unknown_device);
		}
		holder.address.setText(device.getAddress());
		return convertView;
	}
}
