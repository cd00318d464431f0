package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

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
    public void storesReadsAndDeletesWorkoutRows() {
        IntervalDatabaseManager db = new IntervalDatabaseManager(context);
        db.open();
        db.insertNome(2, "Ripetute", 3, 400, "400");
        db.insertNome(2, "Ripetute", 1, 200, "200");
        db.insertNome(1, "Ripetute", 1, 60, "60");
        db.deleteNome("2", "Ripetute");
        Cursor nome = db.queryNome();
        assertEquals(1, nome.getCount());
        nome.moveToFirst();
        assertEquals("1", nome.getString(nome.getColumnIndex("_id_all")));
        assertEquals(60, nome.getInt(nome.getColumnIndex("tempo")));
        nome.close();
        db.close();
    }

    @Test
    public void zoneListSurvivesSerializerRoundTrip() {
        ArrayList<String> zones = new ArrayList<>(Arrays.asList("8,5", "10", "12", "14"));
        String text = ObjectSerializer.serialize(zones);
        assertTrue(text.matches("[a-p]+"));
        assertEquals(zones, ObjectSerializer.deserialize(text));
    }
}
