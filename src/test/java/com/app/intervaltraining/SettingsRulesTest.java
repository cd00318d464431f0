/*
 * Robolectric tests of the settings logic: carrying an old settings table into the shared
 * preferences in place of the first-launch setup, and fitting stored zone lists to four. They also
 * cover deriving a speed from a manually typed pace, and the field test's split and target-speed
 * arithmetic. Zones are written straight into the "ImpostazioniRipit" preferences as serialized
 * string lists, and screens are built on top of them.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.UserSteps.openApp;
import static com.app.intervaltraining.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules under the settings: old data carried over, zone lists, manual zone input, the field test's arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("ImpostazioniRipit", 0);

	private void storeZones(String... paceThenSpeed) {
		// The first half of the arguments are paces and the second half their speeds, so ten
		// strings give five zones.
		int n = paceThenSpeed.length / 2;
		prefs.edit().putString("passo", ObjectSerializer.serialize(new ArrayList<String>(Arrays.asList(paceThenSpeed).subList(0, n))))
				.putString("velocita", ObjectSerializer.serialize(new ArrayList<String>(Arrays.asList(paceThenSpeed).subList(n, 2 * n))))
				.commit();
	}

	@Test
	public void oldSettingsAreCarriedOverInsteadOfTheFirstLaunchSetup() throws Exception {
		IntervalDatabaseManager db = new IntervalDatabaseManager(app);
		db.open();
		// The old version's rows: a pace with its speed each, and one row with height and weight.
		String[][] rows = { { "6:10", "9.7", "0", "0" }, { "5:20", "11.3", "0", "0" }, { "null", "0", "181", "77" } };
		for (String[] row : rows) {
			ContentValues values = new ContentValues();
			values.put("passo", row[0]);
			values.put("velocita", row[1]);
			values.put("secondo_acc", "secondoAccesso");
			values.put("eta", row[2]);
			values.put("peso", row[3]);
			db.database.insert("set_nome", null, values);
		}
		db.close();

		IntervalTrainingActivity main = openApp();
		// No dialog means the first-launch setup was skipped.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("nuovoAccesso", prefs.getString("accesso", null));
		// The third row's eta value, 181, ends up stored as the height.
		assertEquals(181, prefs.getInt("altezza", 0));
		assertEquals(77, prefs.getInt("peso", 0));
		// The row holding only height and weight adds nothing to the pace or speed lists.
		assertEquals(Arrays.asList("6:10", "5:20"), ObjectSerializer.deserialize(prefs.getString("passo", null)));
		assertEquals(Arrays.asList("9.7", "11.3"), ObjectSerializer.deserialize(prefs.getString("velocita", null)));
		IntervalDatabaseManager workouts = new IntervalDatabaseManager(main);
		workouts.open();
		// After the carry-over, queryNome through a new manager finds no rows.
		assertEquals(0, workouts.queryNome().getCount());
		workouts.close();
	}

	@Test
	public void storedZoneListsAreBroughtToFourEachPaceBesideItsSpeed() {
		storeZones("7:00", "6:00", "5:00", "4:00", "3:00", "8.6", "10.0", "12.0", "15.0", "20.0");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Of five stored zones, index 3 shows the fourth pace and speed.
		assertEquals(Arrays.asList("Max:", "4:00", "15.0"), SettingsTest.zone(settings, 3));

		// Fewer than four zones: the four default zones in their place.
		storeZones("6:10", "5:20", "9.7", "11.3");
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(Arrays.asList("Slow:", "7:00", "10.0"), SettingsTest.zone(settings, 0));
		assertEquals(Arrays.asList("Max:", "3:30", "17.0"), SettingsTest.zone(settings, 3));
	}

	@Test
	public void manualPaceThatGivesNoSpeedIsNotSavedAndAnEmptyFieldKeepsItsZone() {
		Intent zones = new Intent(app, SetManuale.class)
				.putExtra("passo", new ArrayList<String>(Arrays.asList("6:00", "5:30", "4:30", "3:30")))
				.putExtra("velocita", new ArrayList<String>(Arrays.asList("10.0", "10.9", "13.3", "17.1")));
		SetManuale manual = Robolectric.buildActivity(SetManuale.class, zones).setup().get();
		EditText pace = (EditText) manual.findViewById(R.id.editTextSec2), speed = (EditText) manual.findViewById(R.id.editTextVel2);
		pace.setText("0:00");
		// A pace of 0:00 yields no speed, so the speed field stays empty and saving starts
		// nothing.
		assertEquals("", speed.getText().toString());
		manual.findViewById(R.id.buttonSalva).performClick();
		assertNull(shadowOf(manual).getNextStartedActivity());

		// One seconds digit is read as such: 5:3 is 5 min 3 s, and the zone list shows 5:03.
		pace.setText("5:3");
		// 5:3 is 303 s a kilometre, and 3600 / 303 = 11.88, shown as 11.9.
		assertEquals("11.9", speed.getText().toString());
		SettingActivity settings = tap(manual, R.id.buttonSalva, SettingActivity.class);
		// The pace is stored as typed; only the zone list pads the seconds to 5:03.
		assertEquals(Arrays.asList("6:00", "5:3", "4:30", "3:30"), ObjectSerializer.deserialize(prefs.getString("passo", null)));
		assertEquals(Arrays.asList("Medium:", "5:03", "11.9"), SettingsTest.zone(settings, 1));
		// The untouched first zone keeps its pace and speed.
		assertEquals(Arrays.asList("Slow:", "6:00", "10.0"), SettingsTest.zone(settings, 0));
	}

	@Test
	public void fieldTestSplitsAtTheFirstFixPastTwelveMinutesAndKeepsTheZonesApart() {
		StartTest test = Robolectric.buildActivity(StartTest.class).setup().get();
		// A slow run whose fixes come every 7 s, so none falls on the twelve minutes exactly.
		DatiAllenamento track = new DatiAllenamento();
		for (int i = 0; i < 120; i++) {
			// Each 7 s step moves 0.000105° north, about 11.7 m, which is roughly 6 km/h.
			track.addLatitudine(45 + i * 0.000105);
			track.addLongitudine(9);
			track.addTempo(i * 7000L);
		}
		test.dati = track;
		// 720 s / 7 = 102.9, so fix 103 at 721 s is the first past twelve minutes. The 120 fixes
		// span only 833 s, so there is just one split.
		ArrayList<Double> distances = test.computeSplits(track);
		assertEquals(1, distances.size());
		// Fix 103 lies 103 × 0.000105 = 0.0108° north, about 1202 m, or 1.2 km in twelve minutes,
		// which is 6 km/h.
		assertEquals(1.2, distances.get(0), 0.01);
		// 6 km/h: 65 % and 85 % round up to 4 and 6; 100 % and 120 % are pushed up to stay apart.
		assertEquals(Arrays.asList(4.0, 6.0, 8.0, 9.0), test.computeTargetPaces(distances));
	}
}
