/*
 * Checks two helpers under Robolectric, which supplies a working Bundle. The geocache decoder must
 * read each typed key into the device data and turn -1 in the PIN and visit count into null. The
 * heart-rate filter must hold samples and pass one on only when asked for the latest sample's own
 * time.
 */
package com.dsi.ant.plugins.internal.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.dsi.ant.plugins.antplus.pcc.AntPlusGeocachePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleHelpersTest {

    @Test
    public void geocacheDataIsReadFromTheBundleAndMinusOneBecomesNull() {
        Bundle bundle = new Bundle();
        // Each value is put with the type its key's prefix names, so the test also shows which
        // getter the decoder must use for each key.
        bundle.putInt("int_deviceID", 42);
        bundle.putLong("long_serialNumber", 9001L);
        bundle.putSerializable("decimal_batteryVoltage", new BigDecimal("2.9"));
        bundle.putInt("int_batteryStatusCode", 2);
        bundle.putString("string_identificationString", "CACHE1");
        bundle.putLong("long_PIN", -1L);
        bundle.putInt("int_numberOfVisits", -1);

        AntPlusGeocachePcc.GeocacheDeviceData data = GeocacheBundleDecoder.readDeviceData(bundle);
        assertEquals(42, data.deviceID);
        assertEquals(9001L, data.serialNumber);
        assertEquals(new BigDecimal("2.9"), data.batteryVoltage);
        // Status code 2 must come out as GOOD.
        assertEquals(BatteryStatus.GOOD, data.batteryStatus);
        assertEquals("CACHE1", data.programmableData.identificationString);
        assertNull(data.programmableData.PIN);
        assertNull(data.programmableData.numberOfVisits);

        // Rewriting the same keys on the same bundle shows that values other than -1 come through
        // boxed and unchanged.
        bundle.putLong("long_PIN", 1234L);
        bundle.putInt("int_numberOfVisits", 3);
        data = GeocacheBundleDecoder.readDeviceData(bundle);
        assertEquals(Long.valueOf(1234), data.programmableData.PIN);
        assertEquals(Integer.valueOf(3), data.programmableData.numberOfVisits);
    }

    @Test
    public void onlyTheLatestSampleIsForwarded() {
        List<String> forwarded = new ArrayList<>();
        // The listener records the time, rate and beat count of each forwarded sample, so the list
        // shows both what was forwarded and how often.
        HeartRateEventFilter filter = new HeartRateEventFilter(
                (time, flags, rate, beats, serial, state) -> forwarded.add(time + ":" + rate + ":" + beats));
        EnumSet<EventFlag> flags = EnumSet.noneOf(EventFlag.class);

        // When asked before any sample has arrived, the filter forwards nothing.
        filter.forwardIfCurrent(1000, flags, null);
        // Storing samples forwards nothing by itself, and the second sample replaces the first.
        filter.onNewHeartRateData(1000, flags, 150, 20, null, null);
        filter.onNewHeartRateData(2000, flags, 155, 21, null, null);
        // A request for the superseded time 1000 is dropped. Only the request for 2000 forwards,
        // with that sample's rate 155 and beat count 21.
        filter.forwardIfCurrent(1000, flags, null);
        filter.forwardIfCurrent(2000, flags, null);

        assertEquals(List.of("2000:155:21"), forwarded);
    }
}
