/*
 * Tracks a GPS run. Fixes from the system LocationManager are smoothed by a one-dimensional Kalman
 * filter and stored in a DatiAllenamento record with their time and heart rate. They are also
 * summed into a kilometre distance and shown in the supplied TextViews. Updates are requested as
 * soon as the object is built, but fixes are recorded only after startTracking sets the tracking
 * flag. startTraining marks the session as type 3, prepares text-to-speech and audio focus, and
 * listens for call state; from then on each whole kilometre passed triggers announceSplit, which
 * posts a delayed GPSTrackerRunnable. stopTracking removes the listeners and, for type 3 sessions,
 * shuts speech down.
 */
package com.app.intervaltraining;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GPSTracker extends Service implements LocationListener,
        TextToSpeech.OnInitListener {

	public static boolean inCall;
	public static boolean resumePending;

	// Flag for GPS status
	boolean gpsEnabled = false;
	boolean gpsOn = false;
	/**
	 * Counts moving fixes seen while tracking, but only up to 2: the first clears the stored
	 * training data and the second sets startTime.
	 */
	int fixCount = 0;
	// coordCount tiene il numero delle coordinate registrate
	int coordCount;
	private boolean trainingOn;

	private long lastFixTimeMs;
	private double filteredLatitude;
	private double filteredLongitude;
	/**
	 * Floor in metres for the reported accuracy, so the gain denominator in filterLocation always
	 * carries an accuracy term of at least 1.
	 */
	private final float minAccuracy = 1f;
	/**
	 * Used twice: as the 3 m minimum distance for location updates, and as the per-second process
	 * noise of the filter.
	 */
	private final float minDistance = 3f;
	/**
	 * A negative value means the filter has not been seeded yet; the first fix in filterLocation
	 * replaces it with the accuracy squared.
	 */
	private float kalmanVariance = -1;

	private long fixTime;

	// Speed history
	ArrayList<Double> speedHistory = new ArrayList<Double>();

	IntervalCalculator calculator = new IntervalCalculator();

	private long startTime;
	private double totalDistance;
	boolean locationReset = false;
	boolean tracking = false;
	private double currentSpeed;
	String currentPaceText;
	private String pulse = "0";
	/**
	 * Passed with totalDistance to IntervalCalculator.applyBonus to fill estimateView.
	 */
	private double userWeight, referenceValue;
	/**
	 * Next whole kilometre to announce; it starts at 1 and rises by one after each split.
	 */
	private int nextSplit;
	boolean splitEnabled = false;
	DatiAllenamento training = new DatiAllenamento();

	TextView gpsStatusView, gpsSignalView, distanceView, speedView, paceView, estimateView;
	Location lastLocation;
	double latitude;
	double longitude;

	private final Context context;

	// Declaring a Location Manager
	protected LocationManager locationManager;

	/**
	 * Builds the tracker directly from a caller Context, so every system service is fetched from
	 * that context. requestLocation runs at once, so fixes may arrive before startTracking; until
	 * then they only switch the signal label.
	 */
	@SuppressLint("Instantiatable")
	public GPSTracker(Context context, android.widget.TextView tGPS,
			android.widget.TextView tSignal, android.widget.TextView tDist,
			android.widget.TextView tSpeed, android.widget.TextView tPace,
			android.widget.TextView tEst, double weight, double rPace) {

		this.context = context;
		gpsStatusView = tGPS;
		gpsSignalView = tSignal;
		distanceView = tDist;
		speedView = tSpeed;
		paceView = tPace;
		estimateView = tEst;
		userWeight = weight;
		referenceValue = rPace;
		nextSplit = 1;
		requestLocation();
	}

	/**
	 * Registers listeners only when the GPS provider is enabled and no location is cached. Any
	 * exception is printed and swallowed, and the cached lastLocation is returned, which may be
	 * null.
	 */
	public Location requestLocation() {

		try {

			locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

			// Getting GPS status
			gpsEnabled = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			if (gpsEnabled) {
				gpsOn = true;
				if (lastLocation == null)
				{
					registerLocationUpdates();
					if (locationManager != null && lastLocation != null) {
						if (!locationReset) {
							lastLocation.reset();
							locationReset = true;
						}
						latitude = lastLocation.getLatitude();
						longitude = lastLocation.getLongitude();

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastLocation;
	}

	/**
	 * Picks the best enabled provider for fine accuracy and for coarse accuracy, and registers
	 * this listener on both. Each request uses a 1000 ms minimum interval and the 3 m minimum
	 * distance, so fixes may come from two sources.
	 */
	private void registerLocationUpdates() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		Criteria coarseCriteria = new Criteria();
		coarseCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
		String fineLocationProvider = locationManager
				.getBestProvider(criteria, true);

		String coarseLocationProvider = locationManager
				.getBestProvider(coarseCriteria, true);

		locationManager.requestLocationUpdates(fineLocationProvider,
                1000, minDistance, this);

		locationManager.requestLocationUpdates(coarseLocationProvider,
                1000, minDistance, this);

	}

    /**
     * Releases location updates and the call-state listener; speech is shut down only when
     * startTraining has run and the session type is still 3.
     */
    public void stopTracking() {
		if (locationManager != null)
			locationManager.removeUpdates(this);
		if (telephonyManager != null)
			telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);

		if (trainingOn)
			if (training.allenamento.tipoAll == 3)
				stopSpeech();

	}

	/**
	 * Uses the time of the last stored sample when a location is cached and samples exist.
	 * Otherwise it returns the time of the last fix kept by onLocationChanged, or 0 before any
	 * fix.
	 */
	public long getFixTime() {
		if (lastLocation != null) {
			if (training.sizeTempi() != 0) {
				fixTime = training.getTempo(training.sizeTempi() - 1);
			}
		}
		return fixTime;
	}

	/**
	 * With more than four speed samples, returns the mean of the last two, so 9.0 and 10.0 km/h
	 * give 9.5. With fewer, it uses the cached location's speed converted from m/s, then the
	 * newest sample, and finally 0.
	 */
	public double getCurrentSpeed() {
		currentSpeed = 0;
		if (speedHistory.size() > 4) {
			double speed1 = speedHistory.get(speedHistory.size() - 2);
			double speed2 = speedHistory.get(speedHistory.size() - 1);
			currentSpeed = (speed1 + speed2) / 2;
		} else if (lastLocation != null) {
			currentSpeed = lastLocation.getSpeed() * 3.6;
		} else if (speedHistory.size() > 0) {
			currentSpeed = speedHistory.get(speedHistory.size() - 1);
		}

		return currentSpeed;

	}

	public DatiAllenamento getTraining() {

		return training;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setPulse(String val) {
		pulse = val;
	}

	public void clearSpeedHistory() {
		speedHistory.clear();
	}

	public void startTracking() {
		tracking = true;
	}

	/**
	 * Stops location updates only; the tracking flag, the phone listener and speech stay as they
	 * are.
	 */
	void pauseTracking() {
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public ArrayList<Integer> getHeartRates() {
		return training.elencoPulsazioni;
	}

	/**
	 * Location.distanceBetween writes the distance in metres to results[0]; dividing by 1000 turns
	 * 1500 m into 1.5 km.
	 */
	public float distanceKm(double lat1, double lng1, double lat2, double lng2) {
		float[] results = new float[1];

		android.location.Location.distanceBetween(lat1, lng1, lat2, lng2,
				results);
		float distance = results[0];
		distance = distance / 1000;
		return distance;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public boolean isGpsActive() {
		if (gpsOn)
			return true;
		else
			return false;
	}

	@Override
	public void onLocationChanged(Location location) {

		// Before startTracking, a fix only switches the signal label to the GPS-ok text.
		if (tracking) {
			if (location != null) {
				float speed = location.getSpeed();
				// Fixes that report zero speed are dropped entirely, so standing still adds
				// neither samples nor distance.
				if ((speed != 0)) {

					latitude = location.getLatitude();
					longitude = location.getLongitude();
					fixTime = location.getTime();
					float accuracy = location.getAccuracy();
					// The filter stores the smoothed point, the time and the current pulse, except
					// on its very first call, which only seeds the filter.
					filterLocation(latitude, longitude, accuracy, fixTime);
					// The first moving fix clears any stored data after it has seeded the filter;
					// the second marks the start time.
					if (fixCount < 1) {
						training.cancellaDati();
						fixCount++;
					} else if (fixCount == 1) {
						startTime = System.currentTimeMillis();
						fixCount++;
					}
					coordCount = training.sizeCoord();
					// Distance grows only once more than three points are stored, by the
					// kilometres between the last two filtered points.
					if (coordCount > 3) {
						totalDistance = totalDistance
                                + distanceKm(training.getLat(coordCount - 2),
                                training.getLong(coordCount - 2),
                                training.getLat(coordCount - 1),
                                training.getLong(coordCount - 1));
					}

					distanceView.setText(String.format("%.2f", totalDistance));
					gpsSignalView.setVisibility(View.INVISIBLE);
					gpsStatusView.setVisibility(View.VISIBLE);
					// Converts m/s to km/h: 2.5 m/s gives 9.0 km/h.
					currentSpeed = speed * 3.6;
					// speedView is left unchanged while a pulse value other than "0" is set.
					if (pulse.equals("0")) {
						speedView.setText(String.format("%.1f", currentSpeed));
					}

					speedHistory.add(currentSpeed);

					currentPaceText = calculator.formatPace(currentSpeed);

					paceView.setText(currentPaceText);
					updateEstimateView();
				if (trainingOn)
					if(splitEnabled)
						if (training.allenamento.tipoAll == 3)
							if (totalDistance > nextSplit) {
								announceSplit(nextSplit);
								nextSplit++;
							}
				}

			}

		} else {
			if (location != null) {
				gpsSignalView.setText(context.getString(R.string.segnaleGPSoK));
			}

		}

	}

    /**
     * Fills estimateView with applyBonus of the weight, distance and reference value, rounded to a
     * whole number.
     */
    public void updateEstimateView() {
		double estimate = calculator.applyBonus(userWeight, totalDistance,
				referenceValue);

		estimateView.setText(String.format("%.0f", estimate));
	}

	@Override
	public void onProviderEnabled(final String provider) {

	}

	@Override
	public void onProviderDisabled(final String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Smooths positions with a scalar Kalman filter whose variance is in metres squared. A first
	 * fix with accuracy 5 sets the variance to 25. A fix 1000 ms later with accuracy 5 raises it
	 * by 1000*3*3/1000 = 9 to 34. That gives a gain of 34/59 ≈ 0.58, moves the estimate 58% of the
	 * way toward the new point and leaves the variance at about 14.4.
	 */
	public void filterLocation(double lat, double lon, float accuracy, long time) {
		if (accuracy < minAccuracy)
			accuracy = minAccuracy;
		if (kalmanVariance < 0) {
			lastFixTimeMs = time;
			filteredLatitude = lat;
			filteredLongitude = lon;
			kalmanVariance = accuracy * accuracy;
		} else {
			long timeIncrementMs = time - lastFixTimeMs;
			// A fix with an equal or earlier time adds no process noise and leaves lastFixTimeMs
			// unchanged.
			if (timeIncrementMs > 0) {
				kalmanVariance += timeIncrementMs * minDistance * minDistance
						/ 1000;
				lastFixTimeMs = time;
			}
			float kalmanGain = kalmanVariance
					/ (kalmanVariance + accuracy * accuracy);
			filteredLatitude += kalmanGain * (lat - filteredLatitude);
			filteredLongitude += kalmanGain * (lon - filteredLongitude);
			kalmanVariance = (1 - kalmanGain) * kalmanVariance;
			// Each of the four lists gets one entry per filtered fix, so index i in every list
			// refers to the same sample, as the distance step in onLocationChanged relies on.
			training.addLatitudine(filteredLatitude);
			training.addLongitudine(filteredLongitude);
			training.addTempo(time);
			training.addPulsazioni(pulse);
		}

	}

        /**
         * Computes the values a split needs into the fields lapValue, elapsedSeconds and
         * averagePulse. Then, if audio focus is granted with ducking, it posts a
         * GPSTrackerRunnable for this tracker on the main looper 5000 ms later.
         */
        private void announceSplit(int splitKm) {
		averagePulse = 0;
		int hrCount = 0;
		if (trainingOn) {

			lapValue = splitKm;
			// Elapsed time runs from the first stored fix time to this fix's time, in whole seconds.
			elapsedSeconds = (fixTime - training.tempi.get(0)) / 1000;
			// Heart rates are averaged only when a pulse is being received and heart-rate
			// announcement is on. Integer division drops the fraction, so 150, 151 and 153 give
			// 151.
			if (!pulse.equals("0")) {

				if (announceHeartRate) {

					// Average of the recorded heart rates
					ArrayList<Integer> hRates = getHeartRates();
					for (int i = 0; i < hRates.size(); i++) {
						int rate = hRates.get(i).intValue();
						averagePulse = averagePulse + rate;
						hrCount++;
					}
					averagePulse = averagePulse / hrCount;

				}

			}
		}

		// Audio focus is requested only after the other conditions pass, because &&
		// short-circuits.
		if (trainingOn && splitKm != 0 && lapValue != 0
				&& audioManager.requestAudioFocus(audioFocusListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

			new Handler(Looper.getMainLooper()).postDelayed(new GPSTrackerRunnable(this), 5000);

		}
	}
        
	/**
	 * Utterance parameters passed to every tts.speak call: the music stream and a fixed utterance
	 * id.
	 */
	HashMap<String, String> myHashAlarm;
	AudioManager audioManager;
	/**
	 * Read from the "volume" preference in initAudioAndSpeech, with a default of 10.
	 */
	int speechVolume = 10;
	int savedVolume;
	AudioManager.OnAudioFocusChangeListener audioFocusListener;
	TelephonyManager telephonyManager;
	PhoneStateListener listener;
	int splitCount;
	double lapValue = 0;
	long elapsedSeconds = 0;
	int averagePulse = 0;
	TextToSpeech tts;
	private boolean announceDistance = false, announceTime = false,
			announceSpeed = false, announcePace = false,
			announceHeartRate = false;

	/**
	 * Queues spoken reports with QUEUE_ADD, each a label phrase followed by its value, for each
	 * enabled item in the order distance, time, speed, pace, heart rate. Nothing is spoken once
	 * tts is null.
	 */
	final void announceProgress(long elapsedSeconds, double lapValue, int avgHr) {
		double hours, minutes, seconds, paceSeconds;
		String proFinal = "";
		if (announceDistance) {
			double myLapValue = lapValue;
			// 2.35 km is spoken as "2" kilometres followed by "350" metres. A remainder of 20 m or
			// less is not spoken, and a value under 1 km is spoken in metres, so 0.75 becomes 750.
			if (myLapValue >= 1) {
				int lapKm = (int) lapValue;

				double resto = myLapValue - lapKm;


				resto = resto * 1000;
				if (myLapValue >= 2) {
					proFinal = proFinal
							+ String.format("%.0f", myLapValue) + " "
							+ context.getString(R.string.chilometri) + " ";
				} else
					proFinal = proFinal
							+ String.format("%.0f", myLapValue) + " "
							+ context.getString(R.string.chilometro) + " ";
                                
				if (resto > 20)
					proFinal = proFinal
							+ String.format("%.0f", resto) + " "
							+ context.getString(R.string.meter) + " ";
			} else {
				myLapValue = myLapValue * 1000;
				proFinal = proFinal
						+ String.format("%.0f", myLapValue) + " "
						+ context.getString(R.string.metri) + " ";
			}

			if (tts != null) {
				tts.speak(context.getString(R.string.distanza_list),
						TextToSpeech.QUEUE_ADD, myHashAlarm);
				tts.speak(proFinal, TextToSpeech.QUEUE_ADD, myHashAlarm);
			}
		}

		if (announceTime) {
			proFinal = "";
			// 3725 s splits into 5 s, 62 total minutes, 2 minutes and 1 hour. Hours wrap at 24,
			// and zero hours or zero minutes are left out.
			seconds = elapsedSeconds % 60;
			long totalMinutes = elapsedSeconds / 60;
			minutes = totalMinutes % 60;
			hours = totalMinutes / 60 % 24;
			if (hours == 1) {
				proFinal = proFinal
						+ String.format("%.0f", hours) + " "
						+ context.getString(R.string.ora) + " "
						+ context.getString(R.string.and) + " ";
			} else if (hours > 1) {
				proFinal = proFinal
						+ String.format("%.0f", hours) + " "
						+ context.getString(R.string.ore) + " "
						+ context.getString(R.string.and) + " ";
			}
			if (minutes == 1) {
				proFinal = proFinal
						+ String.format("%.0f", minutes) + " "
						+ context.getString(R.string.minuti) + " "
						+ context.getString(R.string.and) + " ";
			} else if (minutes > 1) {
				proFinal = proFinal
						+ String.format("%.0f", minutes) + " "
						+ context.getString(R.string.minuti) + " "
						+ context.getString(R.string.and) + " ";
			}
			proFinal = proFinal + String.format("%.0f", seconds)
					+ " " + context.getString(R.string.seconds);

			if (tts != null) {
				tts.speak(context.getString(R.string.durata),
						TextToSpeech.QUEUE_ADD, myHashAlarm);
				tts.speak(proFinal, TextToSpeech.QUEUE_ADD, myHashAlarm);
			}
		}
		if (announceSpeed) {
			proFinal = "";

			// Gives the average speed in km/h: 2 km in 600 s gives 2 / (600/3600.0) = 12.0.
			proFinal = proFinal
					+ String.format("%.1f", lapValue / (elapsedSeconds / 3600.0))
					+ " ";
			proFinal = proFinal
					+ context.getString(R.string.kmOrari) + " ";

			if (tts != null) {
				tts.speak(context.getString(R.string.vel),
						TextToSpeech.QUEUE_ADD, myHashAlarm);
				tts.speak(proFinal, TextToSpeech.QUEUE_ADD, myHashAlarm);
			}

		}
		if (announcePace) {
			proFinal = "";
			// Gives seconds per kilometre from the same average speed: 12 km/h gives 300 s, spoken
			// as 5 minutes and 0 seconds.
			paceSeconds = 3600 / (lapValue / (elapsedSeconds / 3600.0));
			minutes = (int) (paceSeconds / 60);
			seconds = (int) (paceSeconds % 60);
			proFinal = proFinal + Integer.toString((int) minutes)
					+ " " + context.getString(R.string.minutes) + " "
					+ context.getString(R.string.and) + " "
					+ Integer.toString((int) seconds) + " "
					+ context.getString(R.string.seconds);

			if (tts != null) {
				tts.speak(context.getString(R.string.ritmo),
						TextToSpeech.QUEUE_ADD, myHashAlarm);
				tts.speak(proFinal, TextToSpeech.QUEUE_ADD, myHashAlarm);
			}
		}
		if (announceHeartRate) {
			// An average of 0 is not announced.
			if (avgHr != 0) {
				proFinal = "";
				proFinal = proFinal + String.format("%d", avgHr)
						+ " " + context.getString(R.string.battiti);
				if (tts != null) {
					tts.speak(context.getString(R.string.titolo_battito),
							TextToSpeech.QUEUE_ADD, myHashAlarm);
					tts.speak(proFinal, TextToSpeech.QUEUE_ADD, myHashAlarm);
				}

			}
		}
	}

	/**
	 * Loads the stored volume, gets the audio manager, and builds the utterance parameters and the
	 * audio focus listener. It then creates the TextToSpeech engine, which reports back through
	 * onInit.
	 */
	final void initAudioAndSpeech() {
                
		SharedPreferences tSettings = context.getSharedPreferences(
				"ImpostazioniRipit", Context.MODE_PRIVATE);
		// Restore preferences

		speechVolume = tSettings.getInt("volume", 10);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		myHashAlarm = new HashMap<String, String>();
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
                        String.valueOf(AudioManager.STREAM_MUSIC));
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
				"you_utterance_id");
		audioFocusListener = new GPSTrackerAudioFocusListener(this);
		tts = new TextToSpeech(context, this);
        }

	Thread initThread;
	@Override
	@SuppressLint("NewApi")
	public void onInit(final int status) {
		initThread = new GPSTrackerSpeech(this, status);
		initThread.start();
	}

	void stopSpeech() {
		// initThread is null until onInit has run, and the resulting exception is ignored.
		try {
			initThread.interrupt();
		} catch (NullPointerException e) {

		}
		// Setting tts to null after shutdown makes announceProgress skip speaking.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}

	private void startPhoneStateListening() {
		telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
		listener = new GPSTrackerPhoneStateListener(this);
		telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Sets session type 3, which enables split announcements and the speech shutdown in
	 * stopTracking. It then prepares speech before it starts call-state listening.
	 */
	public void startTraining() {
		training.allenamento.tipoAll = 3;
		trainingOn = true;
		initAudioAndSpeech();
		startPhoneStateListening();
	}

}
