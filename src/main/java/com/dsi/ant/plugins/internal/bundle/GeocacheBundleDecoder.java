/*
 * Rebuilds ANT+ geocache device records from an Android Bundle by reading each value under a fixed
 * string key. readDeviceData first fills the nested programmable data through
 * readProgrammableData, then copies the device identity, revision, battery and operating-time
 * values, so both methods read the same Bundle. The keys must match whatever wrote the Bundle; a
 * missing key yields the Bundle defaults (0 or null) rather than an error.
 */
package com.dsi.ant.plugins.internal.bundle;

import android.os.Bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusGeocachePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

public class GeocacheBundleDecoder {

    public static AntPlusGeocachePcc.GeocacheDeviceData readDeviceData(Bundle bundle) {
        AntPlusGeocachePcc.GeocacheDeviceData d = new AntPlusGeocachePcc.GeocacheDeviceData(0);
        d.programmableData = readProgrammableData(bundle);
        d.deviceID = bundle.getInt("int_deviceID");
        d.hardwareRevision = bundle.getInt("int_hardwareRevision");
        d.manufacturerID = bundle.getInt("int_manufacturerID");
        d.modelNumber = bundle.getInt("int_modelNumber");
        d.softwareRevision = bundle.getInt("int_softwareRevision");
        d.serialNumber = bundle.getLong("long_serialNumber");
        d.cumulativeOperatingTime = bundle.getLong("long_cumulativeOperatingTime");
        // A missing key gives null, which the cast lets through, so batteryVoltage can be null.
        d.batteryVoltage = (BigDecimal)bundle.getSerializable("decimal_batteryVoltage");
        d.batteryStatus = BatteryStatus.getValueFromInt(bundle.getInt("int_batteryStatusCode"));
        d.cumulativeOperatingTimeResolution = bundle.getInt("int_cumulativeOperatingTimeResolution");
        return d;
    }

    public static AntPlusGeocachePcc.ProgrammableGeocacheDeviceData readProgrammableData(Bundle bundle) {
        AntPlusGeocachePcc.ProgrammableGeocacheDeviceData d = new AntPlusGeocachePcc.ProgrammableGeocacheDeviceData();
        d.identificationString = bundle.getString("string_identificationString");
        d.PIN = bundle.getLong("long_PIN");
        // -1 marks an absent PIN and becomes null, which the boxed field allows; a missing key
        // reads as 0, not -1, and is kept as 0.
        if(d.PIN == -1)
        {
           d.PIN = null; 
        }
        d.latitude = (BigDecimal)bundle.getSerializable("bigDecimal_latitude");
        d.longitude = (BigDecimal)bundle.getSerializable("bigDecimal_longitude");
        d.hintString = bundle.getString("string_hintString");
        d.lastVisitTimestamp = (GregorianCalendar) bundle.getSerializable("gregorianCalendar_lastVisitTimestamp");
        d.numberOfVisits = bundle.getInt("int_numberOfVisits");
        // Same -1 sentinel as the PIN: -1 visits becomes null.
        if(d.numberOfVisits == -1)
        {
           d.numberOfVisits = null; 
        }
        return d;
    }

}
