/*
 * Robolectric tests of the pieces a workout run is built from. They cover the GPS trackers' speed
 * filtering and averaging, pausing during phone calls, spoken cues at a set volume, the heart-rate
 * strap's decoding, and the run screen's start and stop paths. Fixes are fed through
 * WorkoutRunTest's send. The shared TextView fills every tracker display slot whose text the test
 * does not read. The corsa helper stores zone speeds first and opens the run screen on a one-part
 * workout.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.WorkoutRunTest.fix;
import static com.app.intervaltraining.WorkoutRunTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the workout runs rest on: the trackers' fixes, calls and speech, the strap's values, the run screen's starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {

	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("ImpostazioniRipit", 0);
	/**
	 * One view shared by all tracker slots whose text is not checked.
	 */
	final TextView view = new TextView(app);

	@Test
	public void trackerDropsStandingFixesAndAveragesTheLastTwoSpeedsFromTheFifth() {
		TextView speed = new TextView(app);
		GPSTracker tracker = new GPSTracker(app, view, view, view, speed, view, view, 63, 17.1);
		tracker.startTracking();
		float[] metresPerSecond = {2, 0, 3};
		for (int i = 0; i < 3; i++)
			send(moving(i + 1, metresPerSecond[i]));
		// 3 m/s × 3.6 is 10.8 km/h. The 0 m/s fix changed nothing on the display.
		assertEquals("10.8", speed.getText().toString());
		// Two speeds: the last one.
		assertEquals(10.8, tracker.getCurrentSpeed(), 1e-6);
		send(moving(4, 3));
		send(moving(5, 3));
		send(moving(6, 4));
		// Five speeds: the mean of 10.8 and 14.4.
		assertEquals(12.6, tracker.getCurrentSpeed(), 1e-6);
		// The first fix seeds the filter and the standing one is dropped.
		assertEquals(4, tracker.getTraining().sizeCoord());
	}

	@Test
	public void answeredCallPausesTheFreeRunsTrackingAndItsEndResumesIt() {
		GPSTracker tracker = new GPSTracker(app, view, view, view, view, view, view, 63, 17.1);
		tracker.startTracking();
		tracker.startTraining();
		send(fix(1));
		send(fix(2));
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		send(fix(3));
		// A call answered after ringing stops fixes being stored, so fix 3 adds nothing.
		assertEquals(1, tracker.getTraining().sizeCoord());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		send(fix(4));
		// Back to idle, the next fix is stored again.
		assertEquals(2, tracker.getTraining().sizeCoord());
	}

	@Test
	public void repeatsSpeakAtTheSpeechVolumeThenRestoreTheSavedOne() throws InterruptedException {
		// The speech volume is saved as 12, while the music stream is set to 3 beforehand.
		prefs.edit().putInt("volume", 12).commit();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		GPSTrackerRipetute tracker = new GPSTrackerRipetute(app, workout(2), view, view, view, view, view, view,
				new ProgressBar(app), view, new LinearLayout(app), new ArrayList<>(Arrays.asList(10.0, 10.9, 13.3, 17.1)), 63);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The speech engine's init is completed by hand with success, then initThread is joined so
		// the tracker's setup has finished before fixes arrive.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		tracker.initThread.join();
		tracker.startTracking();
		send(fix(1));
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(2));
		shadowOf(Looper.getMainLooper()).runOneTask(); // the fix, which speaks the first cue
		shadowOf(Looper.getMainLooper()).runOneTask(); // the engine starts speaking
		assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(Looper.getMainLooper()).idle();
		// Once the queued speech work has run, the stream is back at the 3 it had before.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void strapsSixteenBitHeartRateIsSentAsBpm() {
		BluetoothLeService le = Robolectric.buildService(BluetoothLeService.class).create().get();
		le.initialize();
		le.connect("00:11:22:AA:BB:CC");
		BluetoothGatt gatt = le.bluetoothGatt;
		BluetoothGattCharacteristic rate = new BluetoothGattCharacteristic(BluetoothLeService.HEART_RATE_MEASUREMENT,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		// Flags bit 0 set: the rate takes two bytes, low first; 0x00B4 is 180.
		rate.setValue(new byte[] {0x01, (byte) 0xB4, 0x00});
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rate);
		// The decoded rate goes out as the first broadcast the app sends.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", sent.getAction());
		assertEquals("180", sent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
	}

	@Test
	public void startWithTheLocationOffAsksForItsSettingsInsteadOfRunning() {
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// Both the timed (1) and distance (2) workouts must behave the same way.
		for (int tipo = 1; tipo <= 2; tipo++) {
			Corsa corsa = corsa(tipo);
			corsa.findViewById(R.id.buttonStart).performClick();
			// The start button stays visible: no run was started.
			assertEquals(View.VISIBLE, corsa.findViewById(R.id.buttonStart).getVisibility());
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(app.getString(R.string.attivaGPS), shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			UserSteps.pass(0);
			assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(corsa).getNextStartedActivity().getAction());
			assertTrue(corsa.isFinishing());
		}
	}

	@Test
	public void runWithoutStoredZonesTakesTheDefaultOnes() {
		Intent intent = new Intent(app, Corsa.class).putExtra("allenamento", workout(2)).putExtra("tipoAll", 2);
		Corsa corsa = Robolectric.buildActivity(Corsa.class, intent).setup().get();
		// With no zone speeds stored, the start page falls back on 10.0, 11.0, 13.5 and 17.0 km/h.
		assertEquals(Arrays.asList(10.0, 11.0, 13.5, 17.0), ((StartAllenamentoFragment) corsa.fragments.get(0)).intervalSpeed);
		// The free run opens too.
		corsa = Robolectric.buildActivity(Corsa.class, new Intent(app, Corsa.class).putExtra("tipoAll", 3)).setup().get();
		assertTrue(corsa.fragments.get(0) instanceof CorsaLiberaFragment);
	}

	@Test
	public void stopBeforeAnyFixClosesTheRunWithoutSaving() {
		Corsa corsa = corsa(2);
		corsa.findViewById(R.id.buttonStart).performClick();
		corsa.findViewById(R.id.buttonStop).performClick();
		// Stop opens a confirmation dialog, and its own stop button ends the run.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonStop).performClick();
		assertTrue(corsa.isFinishing());
		// With no fix yet, no result screen is started and no copy of the run is stored.
		assertNull(shadowOf(corsa).getNextStartedActivity());
		assertFalse(prefs.contains("datiAllenamento"));
	}

	/** Fix n at the given speed. */
	static Location moving(int n, float metresPerSecond) {
		Location l = fix(n);
		l.setSpeed(metresPerSecond);
		return l;
	}

	/** One blue part of 100 (seconds or metres). */
	static Allenamento workout(int tipo) {
		Allenamento workout = new Allenamento();
		workout.tipoAll = tipo;
		workout.addColor(1);
		workout.addSecondi(100);
		// The total is set by hand to match the single 100-unit part.
		workout.durataTot = 100;
		return workout;
	}

	/** The run screen started on a one-part workout, with the zone speeds the first launch saves. */
	Corsa corsa(int tipo) {
		// The first launch would have saved these speeds as strings. Storing them here lets the
		// run screen start without that launch.
		prefs.edit().putString("velocita",
				ObjectSerializer.serialize(new ArrayList<>(Arrays.asList("10.0", "10.9", "13.3", "17.1")))).commit();
		Intent intent = new Intent(app, Corsa.class).putExtra("allenamento", workout(tipo)).putExtra("tipoAll", tipo);
		return Robolectric.buildActivity(Corsa.class, intent).setup().get();
	}
}
