package com.dsi.ant.plugins.internal.bundle;

import android.os.Bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusGeocachePcc$GeocacheDeviceData;
import com.dsi.ant.plugins.antplus.pcc.AntPlusGeocachePcc$ProgrammableGeocacheDeviceData;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

/**
 * Rebuilds geocache device objects from a Bundle, reading each value under a fixed typed key.
 */
public class GeocacheBundleDecoder {

    public static AntPlusGeocachePcc$GeocacheDeviceData readDeviceData(Bundle bundle) {
        AntPlusGeocachePcc$GeocacheDeviceData d = new AntPlusGeocachePcc$GeocacheDeviceData(0);
        // The programmable part is decoded first and attached as a whole, so both readers must
        // share one Bundle.
        d.k = readProgrammableData(bundle);
        d.a = bundle.getInt("int_deviceID");
        d.b = bundle.getInt("int_hardwareRevision");
        d.c = bundle.getInt("int_manufacturerID");
        d.d = bundle.getInt("int_modelNumber");
        d.e = bundle.getInt("int_softwareRevision");
        d.f = bundle.getLong("long_serialNumber");
        d.g = bundle.getLong("long_cumulativeOperatingTime");
        // Battery voltage comes through as a serialized BigDecimal, and it is null when the key is
        // absent.
        d.h = (BigDecimal)bundle.getSerializable("decimal_batteryVoltage");
        d.i = BatteryStatus.getValueFromInt(bundle.getInt("int_batteryStatusCode"));
        d.j = bundle.getInt("int_cumulativeOperatingTimeResolution");
        return d;
    }

    public static AntPlusGeocachePcc$ProgrammableGeocacheDeviceData readProgrammableData(Bundle bundle) {
        AntPlusGeocachePcc$ProgrammableGeocacheDeviceData d = new AntPlusGeocachePcc$ProgrammableGeocacheDeviceData();
        d.a = bundle.getString("string_identificationString");
        d.b = bundle.getLong("long_PIN");
        // A PIN of -1 means no PIN, so it is stored as null rather than as a number.
        if(d.b == -1)
        {
           d.b = null; 
        }
        d.c = (BigDecimal)bundle.getSerializable("bigDecimal_latitude");
        d.d = (BigDecimal)bundle.getSerializable("bigDecimal_longitude");
        d.e = bundle.getString("string_hintString");
        d.f = (GregorianCalendar) bundle.getSerializable("gregorianCalendar_lastVisitTimestamp");
        d.g = bundle.getInt("int_numberOfVisits");
        // A visit count of -1 means unknown, so it becomes null, as the PIN does.
        if(d.g == -1)
        {
           d.g = null; 
        }
        return d;
    }

}
