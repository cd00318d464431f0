/*
 * Checks the main screen's first launch: it seeds sample workouts and zones, and the dialog saves
 * the typed height and weight. It also checks that each of the four buttons replaces the main
 * screen with its own screen and passes it the right extra. First launch uses Robolectric directly
 * and waits on the activity's loading thread; the other tests start from UserSteps.openApp.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.UserSteps.openApp;
import static com.app.intervaltraining.UserSteps.pass;
import static com.app.intervaltraining.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: the first launch's setup, and its four buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void firstLaunchSeedsSampleWorkoutsAndZonesAndSavesTheTypedBody() throws Exception {
		IntervalTrainingActivity main = Robolectric.buildActivity(IntervalTrainingActivity.class).setup().get();
		// The seeding runs on loadingThread, so the test joins it before looking for the dialog
		// that follows.
		main.loadingThread.join();
		pass(1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.eta)).setText("182");
		((EditText) dialog.findViewById(R.id.peso)).setText("68");
		// The positive button saves the two typed values into the preferences checked at the end.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(0);

		// Each sample workout's seconds (type 1) or metres (type 2), summed over its intervals.
		Map<String, Integer> totals = new TreeMap<String, Integer>();
		// Reads back the seeded rows through the app's own database manager.
		IntervalDatabaseManager db = new IntervalDatabaseManager(main);
		db.open();
		Cursor rows = db.queryNome();
		while (rows.moveToNext()) {
			// Rows are keyed by type id and workout name, so the intervals of each sample workout
			// add up to one total.
			String key = rows.getString(rows.getColumnIndex("_id_all")) + " " + rows.getString(rows.getColumnIndex("allenamento"));
			Integer sum = totals.get(key);
			totals.put(key, (sum == null ? 0 : sum) + rows.getInt(rows.getColumnIndex("tempo")));
		}
		rows.close();
		db.close();
		// Type 1 totals are seconds (2400 s is 40 minutes) and type 2 totals are metres (6500 m is
		// 6.5 km); the TreeMap sorts the keys so the string is fixed.
		assertEquals("{1 Example 1=2400, 1 Example 2=1500, 2 Example 1=6500, 2 Example 2=7000}", totals.toString());

		SharedPreferences prefs = main.getSharedPreferences("ImpostazioniRipit", 0);
		// The seeded paces of the four zones, stored as serialized lists in the preferences.
		assertEquals(Arrays.asList("6:00", "5:30", "4:30", "3:30"), ObjectSerializer.deserialize(prefs.getString("passo", null)));
		// Each speed is 60 divided by the pace in minutes: 6:00 gives 10.0, 5:30 gives 60 / 5.5 =
		// 10.9, 4:30 gives 13.3 and 3:30 gives 17.1.
		assertEquals(Arrays.asList("10.0", "10.9", "13.3", "17.1"), ObjectSerializer.deserialize(prefs.getString("velocita", null)));
		// The values typed into the dialog's eta and peso fields are stored as altezza and peso.
		assertEquals(182, prefs.getInt("altezza", 0));
		assertEquals(68, prefs.getInt("peso", 0));
	}

	/** The total shown on the first row of a workout list, once the list has loaded. */
	private static String firstTotal(ElencoAllenamenti list) throws Exception {
		// Blocks until the list's loading task is done, then lets the main thread fill the rows.
		list.loadTask.get();
		pass(0);
		ListView rows = (ListView) list.findViewById(R.id.listaAllenamenti);
		return ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textDurata)).getText().toString();
	}

	@Test
	public void eachButtonOpensItsScreenInPlaceOfTheMainScreen() throws Exception {
		IntervalTrainingActivity main = openApp();
		ElencoAllenamenti intervals = tap(main, R.id.buttonIT, ElencoAllenamenti.class);
		// The main screen finishes, so the list replaces it instead of being stacked on it.
		assertTrue(main.isFinishing());
		assertEquals(1, intervals.getIntent().getIntExtra("elenco", 0));
		// The first sample interval workout's 2400 seconds are shown as 00:40:00.
		assertTrue(firstTotal(intervals).endsWith(" 00:40:00"));

		ElencoAllenamenti repeats = tap(openApp(), R.id.buttonRipetute, ElencoAllenamenti.class);
		assertEquals(2, repeats.getIntent().getIntExtra("elenco", 0));
		// The first repeats workout's 6500 metres are shown as 6.5 km.
		assertTrue(firstTotal(repeats).endsWith(" 6.5 km"));

		// The free-run button passes 3 as tipoAll, the free-run type also stored with saved
		// results.
		assertEquals(3, tap(openApp(), R.id.buttonCorsa, Corsa.class).getIntent().getIntExtra("tipoAll", 0));
		tap(openApp(), R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
	}
}
