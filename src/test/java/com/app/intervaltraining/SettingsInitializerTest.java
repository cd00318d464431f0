package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** First launch: sample workouts, default zones, then the body-stats dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsInitializerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private SharedPreferences initAndSave(String height, String weight) {
        new SettingsInitializer().init(activity, new FrameLayout(activity));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.eta)).setText(height);
        ((EditText) dialog.findViewById(R.id.peso)).setText(weight);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSharedPreferences("ImpostazioniRipit", 0);
    }

    @Test
    public void storesSampleWorkoutsDefaultZonesAndTypedBodyStats() {
        SharedPreferences prefs = initAndSave("180", "75");

        Map<String, Integer> totals = new TreeMap<String, Integer>();
        IntervalDatabaseManager db = new IntervalDatabaseManager(activity);
        db.open();
        Cursor rows = db.queryNome();
        while (rows.moveToNext()) {
            String key = rows.getString(rows.getColumnIndex("_id_all")) + " " + rows.getString(rows.getColumnIndex("allenamento"));
            Integer sum = totals.get(key);
            totals.put(key, (sum == null ? 0 : sum) + rows.getInt(rows.getColumnIndex("tempo")));
        }
        rows.close();
        db.close();
        assertEquals("{1 Example 1=2400, 1 Example 2=1500, 2 Example 1=6500, 2 Example 2=7000}", totals.toString());

        assertEquals("nuovoAccesso", prefs.getString("accesso", null));
        assertEquals(Arrays.asList("6:00", "5:30", "4:30", "3:30"), ObjectSerializer.deserialize(prefs.getString("passo", null)));
        assertEquals(Arrays.asList("10.0", "10.9", "13.3", "17.1"), ObjectSerializer.deserialize(prefs.getString("velocita", null)));
        assertEquals(180, prefs.getInt("altezza", 0));
        assertEquals(75, prefs.getInt("peso", 0));
    }

    @Test
    public void anEmptyFieldKeepsTheDefaultHeightAndWeight() {
        SharedPreferences prefs = initAndSave("180", "");
        assertEquals(175, prefs.getInt("altezza", 0));
        assertEquals(70, prefs.getInt("peso", 0));
    }
}
