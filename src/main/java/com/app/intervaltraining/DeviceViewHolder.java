/*
 * Caches the two TextViews of one device row for reuse by DeviceListAdapter.
 */
package com.app.intervaltraining;

import android.widget.TextView;

class DeviceViewHolder{
	TextView address;
	TextView name;
}
