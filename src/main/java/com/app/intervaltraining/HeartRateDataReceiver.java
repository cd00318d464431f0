package com.app.intervaltraining;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc$DataState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Receives heart rate data and shows the beat count as text.
 */
class HeartRateDataReceiver implements com.dsi.ant.plugins.antplus.pcc.bq {
	final StartAllenamentoFragment fragment;

	HeartRateDataReceiver(StartAllenamentoFragment param) {
		this.fragment = param;
	}

	@Override
	public void a(long paramLong, EnumSet<EventFlag> paramEnumSet,
			int paramInt, long paramLong2, BigDecimal paramBigDecimal,
			AntPlusHeartRatePcc$DataState paramDataState) {
		this.fragment.updateSensorStatus(String.valueOf(paramInt));
	}
}
