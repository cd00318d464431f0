/*
 * Hands each heart-rate value from the ANT+ sensor to the workout fragment, which shows it as the
 * sensor status text.
 */
package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Receives heart rate data and shows the computed heart rate as text.
 */
class HeartRateDataReceiver implements AntPlusHeartRatePcc.IHeartRateDataReceiver {
	final StartAllenamentoFragment fragment;

	HeartRateDataReceiver(StartAllenamentoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags,
			int computedHeartRate, long heartBeatCount, BigDecimal heartBeatEventTime,
			AntPlusHeartRatePcc.DataState dataState) {
		// Only computedHeartRate is used, so a reading of 72 shows as the text "72"; the beat
		// count, event time and data state are dropped.
		this.fragment.updateSensorStatus(String.valueOf(computedHeartRate));
	}
}
