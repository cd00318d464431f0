/*
 * Buffers the most recent heart rate callback and replays it to a wrapped receiver only when asked
 * for the same timestamp. onNewHeartRateData overwrites the stored timestamp, flags, rate, beat
 * count and data state. forwardIfCurrent later compares a timestamp against the stored one and, on
 * a match, calls the delegate with the stored values and the serial number passed in.
 */
package com.dsi.ant.plugins.internal.bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Filters out heart rate data until the correct event
 * timestamp is reached
 */
public class HeartRateEventFilter implements AntPlusHeartRatePcc.IHeartRateDataReceiver {
    /**
     * Starts at -1, so nothing is forwarded before the first callback unless a caller passes -1.
     */
    private long lastEstTimestamp = -1;

    private AntPlusHeartRatePcc.IHeartRateDataReceiver delegate;
    private long lastHeartBeatCount = -1;
    private AntPlusHeartRatePcc.DataState dataState;
    private EnumSet<EventFlag> eventFlags;
    private int computedHeartRate;

    public HeartRateEventFilter(AntPlusHeartRatePcc.IHeartRateDataReceiver delegate)
    {
        this.delegate = delegate;
    }

    public void forwardIfCurrent(long timestamp, EnumSet<EventFlag> eventFlags,
            BigDecimal rtosSerialnum)
    {
        if (timestamp == lastEstTimestamp)
        {
            // The stored flags are sent, not the eventFlags argument.
            delegate.onNewHeartRateData(lastEstTimestamp, this.eventFlags, computedHeartRate, lastHeartBeatCount, rtosSerialnum, dataState);
        }
    }

    @Override
    public void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate,
            long lastHeartBeatCount, BigDecimal rtosSerialnum,
            AntPlusHeartRatePcc.DataState dataState)
    {
        lastEstTimestamp = estTimestamp;
        this.eventFlags = eventFlags;
        this.computedHeartRate = computedHeartRate;
        this.lastHeartBeatCount = lastHeartBeatCount;
        this.dataState = dataState;
    }
}
