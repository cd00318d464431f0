package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a user does in the job tests: opens the app, goes to the screen a tap starts, lets time pass,
 * runs with the GPS on.
 */
final class UserSteps {

	private UserSteps() {
	}

	/** The main screen as the launcher starts it, after the first launch's body-stats dialog is saved. */
	static IntervalTrainingActivity openApp() throws InterruptedException {
		IntervalTrainingActivity main = Robolectric.buildActivity(IntervalTrainingActivity.class).setup().get();
		// The loading thread is joined first, so what it posts is queued before the clock moves.
		main.loadingThread.join();
		// A second on the clock lets the first launch's dialog appear.
		pass(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Later launches show no dialog, so this check keeps openApp usable for both cases.
		if (dialog != null && dialog.isShowing())
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(0);
		return main;
	}

	/** Taps the view and returns the screen it started. */
	static <T extends Activity> T tap(Activity on, int id, Class<T> screen) {
		on.findViewById(id).performClick();
		return next(on, screen);
	}

	/** The screen that the activity started last, created and shown with the intent it was given. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the intent off the shadow's queue, so each call sees the next one; with none
		// started it is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T started = Robolectric.buildActivity(screen, intent).setup().get();
		pass(0);
		return started;
	}

	/** Lets the given seconds pass on the main thread's clock, running what falls due. */
	static void pass(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** A fix i steps of 0.001 degrees (111 m) north of the start, at 3 m/s. */
	static Location at(int i) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(45 + i * 0.001);
		l.setLongitude(9);
		l.setSpeed(3f);
		l.setAccuracy(1f);
		l.setTime(1000000L + i * 1000L);
		// Elapsed time is read from the paused clock when the fix is built, so fixes built later
		// read as newer.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	/** The GPS hands over fix i, then a second passes. */
	static void runTo(int i) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(at(i));
		pass(1);
	}
}
