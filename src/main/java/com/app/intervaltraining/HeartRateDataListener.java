package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc$DataState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Receives heart rate data and shows the beat count as text.
 */
class HeartRateDataListener implements com.dsi.ant.plugins.antplus.pcc.bq {
	final CorsaLiberaFragment fragment;

	HeartRateDataListener(CorsaLiberaFragment param) {
		this.fragment = param;
	}

	@Override
	public void a(long paramLong, EnumSet<EventFlag> paramEnumSet,
			int paramInt, long paramLong2, BigDecimal paramBigDecimal,
			AntPlusHeartRatePcc$DataState paramDataState) {
		// The value is stored on the fragment before updating, so UpdateTextRunnable can read the
		// same text later.
		this.fragment.lastValue = String.valueOf(paramInt);
		this.fragment.updateHeartRate(this.fragment.lastValue);
	}
}
