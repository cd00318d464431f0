/* Stand-in for the ANT+ plugin library's obfuscated heart-rate data receiver. */
package com.dsi.ant.plugins.antplus.pcc;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

public interface bq
{
    void a(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate, long heartBeatCount,
            BigDecimal heartBeatEventTime, AntPlusHeartRatePcc$DataState dataState);
}
