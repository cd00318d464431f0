package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GPSTrackerTest {

	final Application app = RuntimeEnvironment.getApplication();
	final TextView status = new TextView(app), signal = new TextView(app), distance = new TextView(app),
			speed = new TextView(app), pace = new TextView(app), calories = new TextView(app);

	/** A fix as the GPS hands it over: i steps of 0.001 degrees (111 m) north, 3 m/s. */
	static Location at(int i) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(45 + i * 0.001);
		l.setLongitude(9);
		l.setSpeed(3f);
		l.setAccuracy(1f);
		l.setTime(1000000L + i * 1000L);
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	/** Delivers the fix through the location manager, then lets one second pass. */
	static void fix(int i) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(at(i));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void fixesShowDistanceSpeedPaceCaloriesAndStorePulse() {
		GPSTracker tracker = new GPSTracker(app, status, signal, distance, speed, pace, calories, 60, 10.8);
		tracker.startTracking();
		for (int i = 0; i < 4; i++)
			fix(i);
		tracker.setPulse("150");
		for (int i = 4; i < 7; i++)
			fix(i);

		// The first fix seeds the filter; the legs after the fourth stored point add up, 3 x 111 m.
		assertEquals("0.33", distance.getText().toString());
		assertEquals("10.8", speed.getText().toString());
		assertEquals("5:33", pace.getText().toString());
		assertEquals("27", calories.getText().toString());
		assertEquals(Arrays.asList(0, 0, 0, 150, 150, 150), tracker.getHeartRates());
	}

	@Test
	public void answeredCallPausesTrackingAndItsEndResumesIt() {
		GPSTracker tracker = new GPSTracker(app, status, signal, distance, speed, pace, calories, 60, 10.8);
		tracker.startTracking();
		tracker.startTraining();
		fix(0);
		fix(1);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		fix(2);
		assertEquals(1, tracker.getTraining().sizeCoord());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		fix(3);
		assertEquals(2, tracker.getTraining().sizeCoord());
	}
}
