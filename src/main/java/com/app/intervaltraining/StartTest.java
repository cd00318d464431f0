/*
 * Runs a fixed-length test on screen. onCreate posts a notification, prepares speech, reads peso
 * from preferences and shows an info dialog. It also sets the duration label and progress bar from
 * a 720-second test length and hands the screen's value views to a GPSTracker. startProgress runs
 * TestLoopRunnable on a new thread, and stopTest, which exitToSettings calls, shuts down speech,
 * the countdown, GPS tracking and that thread. Afterwards computeSplits finds where the 720
 * seconds end in a recorded track and sums the distance up to there, and computeTargetPaces turns
 * that first distance into four whole-number levels; both read the intervalSeconds list that
 * onCreate fills.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class StartTest extends Activity {
	TextView valoreDistanza;
	NotificationManager notificationManager = null;

	boolean ttsInitialized = false;
	HashMap<String, String> speechParams;
	AudioManager.OnAudioFocusChangeListener afChangeListener;
	AudioManager audioManager;
	int volume = 10;
	int savedVolume;

	Chronometer chronometer;

	Button buttonStart, buttonStop;
	ProgressBar progressBar;
	Handler handler;
	TestTask progressTask = null;
	boolean trainingStarted = false;
	boolean testFinished = false;

	TextToSpeech tts;

	/**
	 * Test phases in seconds; index 1 is the 12-minute test length used for the duration label,
	 * progress bar maximum, split search and pace calculation.
	 */
	ArrayList<Integer> intervalSeconds = new ArrayList<Integer>();
	int counter;
	DatiAllenamento dati;
	SharedPreferences.Editor editor;
	SharedPreferences sharedPreferences;

	double peso;
	LinearLayout layoutIntervallo;
	TextView textPasso, textDisplay, textNIntervallo, textVelocita, textDistanza, textDurataAllenamento, textCountdown,
			textCalorie;
	private long intervalSecs;

	GPSTracker gps = null;
	/**
	 * Track indices where intervals end, rebuilt by each computeSplits call and seeded with 1, the
	 * index the first interval is timed from.
	 */
	ArrayList<Integer> splits = new ArrayList<Integer>();
	private float distanceKm;
	private int j;
	/**
	 * Running distance in km of the current split; reset to 0 when a split is saved.
	 */
	private float distanzaIntervallo;
	ArrayList<Double> distances = new ArrayList<Double>();
	Thread progressThread;
	View rootView;
	/**
	 * 90% of peso, handed to GPSTracker; 75 gives 67.5.
	 */
	double minPeso;
	double metersPerKm;
	ArrayList<String> velocita = new ArrayList<String>();
	ArrayList<String> passo = new ArrayList<String>();
	ArrayList<Double> minKm = new ArrayList<Double>();
	ArrayList<Long> startTime = new ArrayList<Long>();
	ArrayList<Long> stopTime = new ArrayList<Long>();
	ArrayList<Long> resumeTime = new ArrayList<Long>();
	CountDownTimer countDownTimer;

	static void speakText(StartTest test, String text) {
		test.speak(text);
	}

	@SuppressLint({ "NewApi", "CutPasteId" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_corsa);
		setTitle(getString(R.string.test));

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		showNotification();
		
		// prepara la sintesi vocale
		initSpeech();

		sharedPreferences = getSharedPreferences("ImpostazioniRipit", MODE_PRIVATE);
		peso = sharedPreferences.getInt("peso", 75);
		// A missing value gives the default 75, and a stored 0 is treated the same way.
		if (peso == 0)
			peso = 75;
		minPeso = peso * 0.9;

		metersPerKm = 1000.0;

		chronometer = (Chronometer) findViewById(R.id.chronometer1);

		textNIntervallo = (TextView) findViewById(R.id.nIntervallo);

		textPasso = (TextView) findViewById(R.id.passo);
		textCountdown = (TextView) findViewById(R.id.countdown);
		textVelocita = (TextView) findViewById(R.id.passoVal);
		textDistanza = (TextView) findViewById(R.id.velocitaVal);
		textDisplay = (TextView) findViewById(R.id.distanzaVal);
		textCalorie = (TextView) findViewById(R.id.calorieVal);
		textDurataAllenamento = (TextView) findViewById(R.id.durataALlenamento);
		// valoreDistanza and textDisplay look up the same id, so both fields point to one view,
		// which first shows the GPS search message.
		valoreDistanza = (TextView) findViewById(R.id.distanzaVal);
		progressBar = (ProgressBar) findViewById(R.id.theprogressbar);

		textDisplay.setText(getString(R.string.segnaleGPScerca));
		textPasso.setVisibility(View.INVISIBLE);
		layoutIntervallo = (LinearLayout) findViewById(R.id.layoutIntervallo);

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.info));
		alert.setMessage(R.string.infoTest);

		alert.setPositiveButton(R.string.chiudi, new DialogNoOpListener(this));
		alert.setCancelable(true);
		alert.show();

		handler = new Handler();

		intervalSeconds.add(30);

		intervalSeconds.add(60 * 12);

		// 720 seconds is 0 h 12 min 0 s, so the label reads 00:12:00 after the durataAll text.
		showDuration(intervalSeconds.get(1));

		progressBar.setMax(intervalSeconds.get(1));
		gps = new GPSTracker(getApplicationContext(), textDurataAllenamento, valoreDistanza, textDisplay, textDistanza,
				textVelocita, textCalorie, minPeso, metersPerKm);

		buttonStart = (Button) findViewById(R.id.buttonStart);
		buttonStart.setOnClickListener(new StartButtonClickListener(this));
		buttonStop = (Button) findViewById(R.id.buttonStop);
		buttonStop.setOnClickListener(new StopButtonClickListener(this));

		
	}

	/**
	 * Splits the recorded track at the times where each interval ends, then sums point-to-point
	 * distances up to and including each split. Returns an empty list when there are 2 or fewer
	 * coordinates. Times are in milliseconds; a split is recorded at the first time whose
	 * whole-second difference reaches the interval's length, so a skipped second still splits.
	 */
	public ArrayList<Double> computeSplits(DatiAllenamento track) {
		ArrayList<Double> results = new ArrayList<Double>();
		if (track.sizeCoord() > 2) {

			distanzaIntervallo = 0;
			intervalSecs = 0;
			int k = 1;
			j = 1;
			splits.clear();
			splits.add(1);

			// memorizza indice array su una penuultima coordinata piu vicina al
			// fine intervallo
			for (int i = 2; i <= track.sizeTempi() - 1; i++) {
				// Time is measured from the last split sample k, and the integer division
				// truncates: 719,999 ms gives 719 s, still short of 720.
				intervalSecs = (track.getTempo(i) - track.getTempo(k)) / 1000;
				// j starts at 1, so the first comparison is against 720 seconds and the 30-second
				// phase at index 0 never produces a split.
				if (intervalSecs >= intervalSeconds.get(j)) {
					k = i;
					splits.add(i);
					// With two phases this is already true at the first split, so the search ends
					// with splits holding 1 and i; for a track sampled once a second from t = 0 at
					// index 1, i is 721.
					if (j >= intervalSeconds.size() - 1)
						break;
					j++;
				}
			}

			// calcola distanza
			int split = 1;
			for (int i = 2; i <= track.sizeCoord() - 2; i++) {

				// If no interval end was found, splits holds only 1, this branch never runs and
				// the result stays empty.
				if (split < splits.size()) {
					if (i < splits.get(split)) {
						// Coordinates come from the dati field, not the track parameter; the two
						// must refer to the same recording.
						distanceKm = distanceKm(dati.getLat(i), dati.getLong(i), dati.getLat(i + 1),
								dati.getLong(i + 1));
						distanzaIntervallo += distanceKm;
					} else if (splits.get(split) == i) {
						distanceKm = distanceKm(dati.getLat(i), dati.getLong(i), dati.getLat(i + 1),
								dati.getLong(i + 1));
						distanzaIntervallo += distanceKm;

						// salva distanza
						results.add(Double.valueOf(distanzaIntervallo));

						// incrementa info distanza intervalli
						if (split < splits.size() - 1)
							split++;
						distanzaIntervallo = 0;
					}
				}
			}
		}
		return results;
	}

	/**
	 * Derives four rising reference values from the distance of the first split over the
	 * 720-second interval. A distance of 0 gives 0 for all base values. Throws if distances is
	 * empty.
	 */
	public ArrayList<Double> computeTargetPaces(ArrayList<Double> distances) {
		double roundPace;
		double quotaIntervallo;

		// 720 seconds divided by the first distance in km gives seconds per km, and 3600 over that
		// gives km/h: 3.0 km makes 240 s/km and 15 km/h.
		quotaIntervallo = intervalSeconds.get(1);
		// calcola passo
		if (distances.get(0) != 0)
			quotaIntervallo = quotaIntervallo / distances.get(0);
		else
			quotaIntervallo = 0;

		// calcola velocità
		if (quotaIntervallo != 0) {
			roundPace = 3600.0 / quotaIntervallo;
		} else
			roundPace = 0;

		// arrotondamento
		ArrayList<Double> passi = new ArrayList<Double>();
		// Each level is rounded with ROUND_UP, away from zero to a whole number: at 15 km/h, 65%
		// is 9.75 and becomes 10, and 85% is 12.75 and becomes 13.
		BigDecimal bigDecimal = new BigDecimal(roundPace * 65 / 100);
		bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_UP);
		double pace65 = bigDecimal.doubleValue();
		bigDecimal = new BigDecimal(roundPace * 85 / 100);
		bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_UP);
		double pace85 = bigDecimal.doubleValue();

		double pace100 = roundPace * 100 / 100;
		bigDecimal = new BigDecimal(pace100);
		bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_UP);
		double pace100b = bigDecimal.doubleValue();

		bigDecimal = new BigDecimal(roundPace * 120 / 100);
		bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_UP);

		// A level within 1 of the one before it is raised by 1, once, checked against the possibly
		// raised previous value; at 15 km/h the levels 10, 13, 15 and 18 have gaps of 3, 2 and 3
		// and are returned unchanged.
		passi.add(pace65);
		passi.add(pace85);

		// evita uguaglianza dei passi
		if (passi.get(1) - passi.get(0) <= 1) {
			passi.set(1, passi.get(1) + 1);
		}

		passi.add(pace100b);
		// For 1.0 km (5 km/h) the base levels are 4, 5, 5 and 6, and these checks turn them into
		// 4, 6, 6 and 7.
		if (passi.get(2) - passi.get(1) <= 1) {
			passi.set(2, passi.get(2) + 1);
		}

		passi.add(bigDecimal.doubleValue());
		// With a distance of 0 the same rule turns 0, 0, 0, 0 into 0, 1, 1, 1.
		if (passi.get(3) - passi.get(2) <= 1) {
			passi.set(3, passi.get(3) + 1);
		}
		return passi;
	}

	/**
	 * Both lists are serialized to strings under the velocita and passo keys; commit writes
	 * synchronously, so the calling thread waits until the file is saved.
	 */
	public void saveSpeedAndSteps(ArrayList<String> velocita, ArrayList<String> passo) {
		sharedPreferences = getSharedPreferences("ImpostazioniRipit", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		editor.putString("velocita", ObjectSerializer.serialize(velocita));
		editor.putString("passo", ObjectSerializer.serialize(passo));

		editor.commit();

	}

	private void speak(String text) {
		// Transient focus with ducking lets other audio lower its volume rather than stop; the
		// text is spoken only when focus is granted (result 1), and QUEUE_FLUSH drops anything
		// still queued.
		int result = audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
		if (result == 1) {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, speechParams);
		}
	}

	@Override
	public void onBackPressed() {
		exitToSettings();
	}

	public void exitToSettings() {
		notificationManager.cancel(123);
		stopTest();
		Intent main = new Intent(StartTest.this, SettingActivity.class);
		startActivity(main);
		finish();
	}

	public void startProgress(View view) {
		// runs the test loop on a background thread

		TestLoopRunnable testLoop;
		// Each call starts a new thread and replaces progressThread, so stopTest interrupts only
		// the latest one.
		testLoop = new TestLoopRunnable(this);
		progressThread = new Thread(testLoop);
		progressThread.start();

	}

	private void showDuration(int durataIntervallo) {
		int secondi = durataIntervallo % 60;
		int minuti = (durataIntervallo / 60) % 60;
		int ore = (durataIntervallo / 60 / 60) % 24;
		if (secondi < 10) {
			if (minuti < 10)
				textDurataAllenamento.setText(getString(R.string.durataAll) + " " + "0" + ore + ":" + "0" + minuti + ":"					+ "0" + secondi);
			else
				textDurataAllenamento.setText(getString(R.string.durataAll) + " " + "0" + ore + ":" + minuti + ":"					+ "0" + secondi);
		} else {
			if (minuti < 10)
				textDurataAllenamento.setText(getString(R.string.durataAll) + " " + "0" + ore + ":" + "0" + minuti + ":"					+ secondi);
			else
				textDurataAllenamento.setText(getString(R.string.durataAll) + " " + "0" + ore + ":" + minuti + ":"						+ secondi);

		}
	}

	private void showNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setContentTitle(getString(R.string.app_info_name));
		builder.setContentText(getString(R.string.app_info_name));
		builder.setWhen(System.currentTimeMillis());
		builder.setSmallIcon(R.drawable.it_runner);

		// pressing the notification brings back this activity
		Intent intent = new Intent(this, StartTest.class);
		// CLEAR_TOP with SINGLE_TOP brings back the running StartTest instead of stacking a new
		// instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 123, intent, 0);

		builder.setContentIntent(pendingIntent);

		notificationManager.notify(123, builder.build());
	}

	public void showGpsDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle("GPS is settings");

		// Setting Dialog Message
		alertDialog.setMessage(getString(R.string.attivaGPS));

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings", new ExitTestListener(this));

		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel", new DialogCancelListener3(this));

		// Showing Alert Message
		alertDialog.show();
	}

	private void initSpeech() {
		SharedPreferences sharedPreferences = getSharedPreferences("ImpostazioniRipit", MODE_PRIVATE);
		volume = sharedPreferences.getInt("volume", 10);
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		speechParams = new HashMap<String, String>();

		speechParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));

		speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "you_utterance_id");

		afChangeListener = new AudioFocusChangeListener2(this);

		tts = new TextToSpeech(this, new TtsInitListener2(this));
	}

	// ritorna la distanza in km
	public float distanceKm(double lat1, double long1, double lat2, double long2) {
		// distanceBetween writes metres into distance[0]; dividing by 1000 gives km, so 1500 m
		// becomes 1.5.
		float distance[] = new float[1];
		Location.distanceBetween(lat1, long1, lat2, long2, distance);
		return distance[0] / 1000;
	}

	final void stopTest() {

		shutdownTts();

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		if (gps != null) {
			gps.stopTracking();
		}

		if (progressTask != null)
			progressTask.cancel(true);

		try {

			// progressThread is null until startProgress runs; the NullPointerException that
			// interrupt then throws is caught and ignored.
			progressThread.interrupt();

		} catch (NullPointerException e) {

		}

	}
	
	void shutdownTts(){
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}

}
