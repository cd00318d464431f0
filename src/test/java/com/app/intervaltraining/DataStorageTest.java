/*
 * Checks that a list of zone strings comes back equal after a round trip through the app's
 * ObjectSerializer.
 */
package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void zoneListSurvivesSerializerRoundTrip() {
        // The comma value is kept so that a decimal comma survives as plain text.
        ArrayList<String> zones = new ArrayList<>(Arrays.asList("8,5", "10", "12", "14"));
        String text = ObjectSerializer.serialize(zones);
        // The serialized text may hold only the letters a to p.
        assertTrue(text.matches("[a-p]+"));
        assertEquals(zones, ObjectSerializer.deserialize(text));
    }
}
