/*
 * Tests the settings screen, reached from the main screen's drawer, inside a Robolectric-hosted
 * app. Each test starts with openSettings and reads back what the app kept in the
 * "ImpostazioniRipit" preferences file, either as plain ints or as serialized lists through
 * stored. The zone list is read through zone, which asks the adapter to build rows directly. The
 * field test simulates GPS fixes and the main-thread clock one second at a time until the zones
 * are worked out.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.UserSteps.at;
import static com.app.intervaltraining.UserSteps.next;
import static com.app.intervaltraining.UserSteps.openApp;
import static com.app.intervaltraining.UserSteps.pass;
import static com.app.intervaltraining.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Settings, from the main screen's drawer: volume and body, the zones, manual zones and the field test. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Starts the app with its first-launch dialog confirmed, taps the settings entry and builds
	 * the SettingActivity from the intent that the tap started; next fails if another screen was
	 * started.
	 */
	private static SettingActivity openSettings() throws InterruptedException {
		IntervalTrainingActivity main = openApp();
		DrawerTest.drawer(main, R.string.action_settings);
		return next(main, SettingActivity.class);
	}

	/** The texts of a zone row: name, pace, speed. */
	static List<String> zone(SettingActivity settings, int position) {
		ListView list = (ListView) settings.findViewById(R.id.listaFasce);
		// A null convertView makes the adapter build a fresh row, so this works without the
		// ListView having laid out any children.
		View row = list.getAdapter().getView(position, null, list);
		return Arrays.asList(DrawerTest.text(row, R.id.textSoglia), DrawerTest.text(row, R.id.textPasso),
				DrawerTest.text(row, R.id.textVelocita));
	}

	private static List<?> stored(Context context, String key) {
		// Mode 0 is MODE_PRIVATE; the list is stored as one serialized string per key.
		return (List<?>) ObjectSerializer.deserialize(context.getSharedPreferences("ImpostazioniRipit", 0).getString(key, null));
	}

	@Test
	public void volumeHeightAndWeightAreSavedOnBack() throws Exception {
		SettingActivity settings = openSettings();
		// The expected value divides before doubling, so a maximum of 15 gives 15 / 3 * 2 = 10,
		// and any remainder of the division is dropped.
		SeekBar volume = (SeekBar) settings.findViewById(R.id.seekBar1);
		// The first launch stored two thirds of the music stream's maximum.
		assertEquals(volume.getMax() / 3 * 2, volume.getProgress());
		volume.setProgress(4);
		((EditText) settings.findViewById(R.id.eta)).setText("182");
		((EditText) settings.findViewById(R.id.peso)).setText("68");
		// Back both saves the fields and starts the main screen; next asserts that it was the main
		// screen, and the reads below depend on the save having happened by then.
		settings.onBackPressed();
		next(settings, IntervalTrainingActivity.class);

		SharedPreferences prefs = settings.getSharedPreferences("ImpostazioniRipit", 0);
		assertEquals(4, prefs.getInt("volume", 0));
		assertEquals(182, prefs.getInt("altezza", 0));
		assertEquals(68, prefs.getInt("peso", 0));
	}

	@Test
	public void aZoneShowsItsPaceAndSpeedAndItsTapTellsTheRange() throws Exception {
		SettingActivity settings = openSettings();
		// Pace and speed agree: 5:30 min/km is 5.5 minutes, and 60 / 5.5 = 10.909 km/h, shown as
		// 10.9.
		assertEquals(Arrays.asList("Medium:", "5:30", "10.9"), zone(settings, 1));

		((ListView) settings.findViewById(R.id.listaFasce)).performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView title = (TextView) dialog.findViewById(R.id.myTitle);
		assertEquals(settings.getString(R.string.rtmMedio), title.getText().toString());
		// The colour is on the title's parent, not on the title view itself.
		assertEquals(settings.getColor(R.color.verdeList), ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor());
		String message = shadowOf(dialog).getMessage().toString();
		// The upper bound follows the same rule: 4:30 is 4.5 min/km, and 60 / 4.5 = 13.33 km/h.
		// The message is passed to assertTrue so that a failure shows it.
		assertTrue(message, message.contains("5:30-4:30 min/km") && message.contains("10.9-13.3 km/h"));
	}

	@Test
	public void manualZonesKeepEachPaceAndSpeedInStepAndAreSaved() throws Exception {
		SetManuale manual = tap(openSettings(), R.id.buttonSetManuale, SetManuale.class);
		assertEquals("6:00", ((EditText) manual.findViewById(R.id.editTextSec1)).getHint().toString());
		int[] paces = { R.id.editTextSec1, R.id.editTextSec2, R.id.editTextSec3, R.id.editTextSec4 };
		int[] speeds = { R.id.editTextVel1, R.id.editTextVel2, R.id.editTextVel3, R.id.editTextVel4 };
		// A bare "6" counts as minutes, giving 60 / 6 = 10.0; "7:00" gives 60 / 7 = 8.57, shown as
		// 8.6.
		String[] typedPace = { "7:00", "6", "5:00", "4:00" }, shownSpeed = { "8.6", "10.0", "12.0", "15.0" };
		// A speed gives a pace with truncated seconds: "10,5" is read with a decimal comma, and 60
		// / 10.5 = 5.714 minutes is 5 min 42.9 s, shown as 5:42. Likewise "9" gives 6.667 minutes,
		// shown as 6:40.
		String[] typedSpeed = { "9", "10,5", "12.5", "16" }, shownPace = { "6:40", "5:42", "4:48", "3:45" };
		for (int i = 0; i < 4; i++) {
			EditText pace = (EditText) manual.findViewById(paces[i]), speed = (EditText) manual.findViewById(speeds[i]);
			pace.setText(typedPace[i]);
			// Typing a pace rewrites its speed field at once, and typing a speed then rewrites the
			// pace, so each pair ends on the speed the user typed.
			assertEquals(shownSpeed[i], speed.getText().toString());
			speed.setText(typedSpeed[i]);
			assertEquals(shownPace[i], pace.getText().toString());
		}
		SettingActivity settings = tap(manual, R.id.buttonSalva, SettingActivity.class);

		assertEquals(Arrays.asList(shownPace), stored(settings, "passo"));
		// Speeds are kept exactly as typed, comma included, while paces are kept in their computed
		// form.
		assertEquals(Arrays.asList(typedSpeed), stored(settings, "velocita"));
		assertEquals(Arrays.asList("Medium:", "5:42", "10,5"), zone(settings, 1));
	}

	@Test
	public void fieldTestStoresFourZonesFromTheDistanceRunInTwelveMinutes() throws Exception {
		StartTest test = tap(openSettings(), R.id.buttonSetTest, StartTest.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		test.findViewById(R.id.buttonStart).performClick();
		// AsyncTasks then run on the calling thread, so the zones are stored by the time pass(0)
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		// The 30 s lead-in and the 12 minutes, a fix a second 3.2 m further north (11.5 km/h).
		LocationManager gps = (LocationManager) test.getSystemService(Context.LOCATION_SERVICE);
		// The loop sends 751 fixes, s = 0 to 750, which cover 750 s: the 30 s lead-in plus 720 s.
		for (int s = 0; s <= 750; s++) {
			// at(0) supplies the longitude, accuracy and elapsed-time stamp. Latitude, speed and
			// time are then overwritten for step s.
			Location fix = at(0);
			fix.setLatitude(45 + s * 0.0000288);
			fix.setSpeed(3.2f);
			fix.setTime(1000000L + s * 1000L);
			shadowOf(gps).simulateLocation(fix);
			pass(1);
		}
		// The test's own thread follows the clock; once it ends, TestTask works the zones out.
		test.progressThread.join(5000);
		pass(0);

		// 720 is the twelve minutes counted in seconds.
		assertEquals(720, test.progressBar.getProgress());
		assertEquals(Arrays.asList("8.0", "10.0", "12.0", "14.0"), stored(test, "velocita"));
		// Each pace is 60 divided by its zone speed: 60 / 8 = 7.5 gives 7:30, and 60 / 14 = 4.286
		// minutes is 4 min 17.1 s, shown as 4:17.
		assertEquals(Arrays.asList("7:30", "6:00", "5:00", "4:17"), stored(test, "passo"));
	}
}
