package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerRipetuteTest {

	final Application app = RuntimeEnvironment.getApplication();
	final TextView remaining = new TextView(app);
	final LinearLayout background = new LinearLayout(app);
	final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	GPSTrackerRipetute tracker;
	TextToSpeech tts;

	@Before
	public void startRepeats() throws InterruptedException {
		app.getSharedPreferences("ImpostazioniRipit", 0).edit().putInt("volume", 12).commit();
		Allenamento repeats = new Allenamento();
		repeats.addColor(1);
		repeats.addSecondi(150);
		repeats.addColor(4);
		repeats.addSecondi(150);
		repeats.durataTot = 300;
		TextView t = new TextView(app);
		ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
		tracker = new GPSTrackerRipetute(app, repeats, t, t, t, t, t, t, bar, remaining, background,
				new ArrayList<Double>(Arrays.asList(8.0, 10.0, 12.0, 14.0)), 70);
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		tracker.initThread.join();
		tracker.startTracking();
	}

	@Test
	public void stepsThroughSegmentsByDistanceAndSpeaksCues() {
		String per = " " + app.getString(R.string.per) + " 150 " + app.getString(R.string.metri);
		for (int i = 0; i < 2; i++)
			GPSTrackerTest.fix(i);
		assertEquals(R.drawable.background_corsa_blu, shadowOf(background.getBackground()).getCreatedFromResId());
		// 111 m a fix: the first three legs don't count, so 150 m is passed at the sixth fix
		for (int i = 2; i < 6; i++)
			GPSTrackerTest.fix(i);
		assertEquals(R.drawable.background_corsa_rosso, shadowOf(background.getBackground()).getCreatedFromResId());
		for (int i = 6; i < 8; i++)
			GPSTrackerTest.fix(i);
		assertEquals(Arrays.asList(app.getString(R.string.blu) + per, app.getString(R.string.rosso) + per,
				app.getString(R.string.metaAllenamento), app.getString(R.string.fineAllenamento)),
				shadowOf(tts).getSpokenTextList());
		assertEquals(R.drawable.background_corsa, shadowOf(background.getBackground()).getCreatedFromResId());
		assertEquals(app.getString(R.string.buttonStop), remaining.getText().toString());
	}

	@Test
	public void speaksAtSpeechVolumeThenRestoresTheSavedOne() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		GPSTrackerTest.fix(0);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(GPSTrackerTest.at(1));
		shadowOf(Looper.getMainLooper()).runOneTask(); // the fix, which speaks the first cue
		shadowOf(Looper.getMainLooper()).runOneTask(); // the engine starts speaking
		assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
