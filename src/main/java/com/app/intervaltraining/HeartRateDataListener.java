/*
 * Each ANT+ sample's computed rate is turned into a string, stored in the fragment's lastValue and
 * then passed to updateHeartRate; event flags, beat count, event time and data state are not read.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Receives heart rate data and shows the computed heart rate as text.
 */
class HeartRateDataListener implements AntPlusHeartRatePcc.IHeartRateDataReceiver {
	final CorsaLiberaFragment fragment;

	HeartRateDataListener(CorsaLiberaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags,
			int computedHeartRate, long heartBeatCount, BigDecimal heartBeatEventTime,
			AntPlusHeartRatePcc.DataState dataState) {
		// UpdateTextRunnable later reads lastValue to fill speedView.
		this.fragment.lastValue = String.valueOf(computedHeartRate);
		this.fragment.updateHeartRate(this.fragment.lastValue);
	}
}
