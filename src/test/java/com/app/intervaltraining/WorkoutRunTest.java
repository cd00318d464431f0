package com.app.intervaltraining;

import static com.app.intervaltraining.UserSteps.next;
import static com.app.intervaltraining.UserSteps.openApp;
import static com.app.intervaltraining.UserSteps.pass;
import static com.app.intervaltraining.UserSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** A workout run from the main screen: its list, its detail, Start, the run, then stop and save. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutRunTest {

	final Application app = RuntimeEnvironment.getApplication();
	int fixes;
	ActivityController<Corsa> corsa;
	StartAllenamentoFragment run;

	@Test
	public void intervalWorkoutStepsPausesResumesAndSaves() throws Exception {
		// 4 s blue, then 4 s red; 12 km/h is above blue's zone (10.0-10.9) and below red's (17.1).
		startWorkout(1, 1, 4, 4, 4);
		TextToSpeech tts = run.tts;
		click(R.id.buttonStart);
		// The interval clock runs on its own thread, so the test waits for its first tick.
		await(() -> run.lastTick != 0 && run.intNumber == 1);
		shows(R.drawable.background_corsa_blu, "1° interval", "4 seconds");
		for (int i = 0; i < 4; i++)
			second();
		shows(R.drawable.background_corsa_rosso, "2° interval", "4 seconds");
		second();

		click(R.id.buttonStop);
		Dialog pause = ShadowDialog.getLatestDialog();
		assertEquals("Pause", ((TextView) pause.findViewById(R.id.textTitolo)).getText().toString());
		// Two seconds pass during the pause, yet the countdown keeps the 3 s that were left when
		// Stop was pressed.
		second();
		second();
		shows(R.drawable.background_corsa_rosso, "2° interval", "3 seconds");
		pause.findViewById(R.id.buttonClose).performClick();
		// Three more seconds finish the red interval's 4 s.
		for (int i = 0; i < 3; i++)
			second();
		shows(R.drawable.background_corsa, "2° interval", "Stop");
		assertEquals(Arrays.asList("blue for 4 seconds", "Slow down", "red for 4 seconds", "Speed up",
				"Workout finished"), shadowOf(tts).getSpokenTextList());
		// 10 fixes: the first seeds the filter and legs count from the fourth stored point, 6 x 3.33 m.
		assertEquals(Arrays.asList("0.02", "12.0", "5:00", "2"),
				Arrays.asList(text(R.id.distanzaVal), text(R.id.velocitaVal), text(R.id.passoVal), text(R.id.calorieVal)));

		RisultatoAllenamento result = stopAndSave();
		assertEquals("Prova", result.getTitle().toString());
		// The 9 stored fixes span 8 s.
		assertEquals("00:00:08", text(result, R.id.textTempoTotale));
		assertEquals("0.02 Km", text(result, R.id.textDistanzaTotale));
	}

	@Test
	public void repeatsWorkoutStepsByDistanceAndSaves() throws Exception {
		// 20 m blue, 40 m red, 40 m blue.
		startWorkout(2, 1, 20, 4, 40, 1, 40);
		TextToSpeech tts = run.gPSTrackerRipetute.tts;
		// Before Start the countdown shows the first part's length.
		assertEquals("20 meters", text(R.id.countdown));
		click(R.id.buttonStart);
		runTo(9);
		// Legs count from the fourth stored point: 5 x 3.33 m.
		shows(R.drawable.background_corsa_blu, "", "3 meters");
		runTo(11);
		// Two more legs make 7 x 3.33 = 23.3 m, which leaves 40 - 3.3 = 36.7 m of red, shown as
		// 36.
		shows(R.drawable.background_corsa_rosso, "", "36 meters");
		// 34 fixes give 30 legs, 99.9 m, just short of the 100 m total; the 35th passes it.
		runTo(35);
		shows(R.drawable.background_corsa, "", "Stop");
		assertEquals(100, run.progressBar.getProgress());
		assertEquals(Arrays.asList("blue for 20 meters", "red for 40 meters", "Speed up", "Halfway",
				"blue for 40 meters", "Workout finished"), shadowOf(tts).getSpokenTextList());

		RisultatoAllenamento result = stopAndSave();
		assertEquals("Prova", result.getTitle().toString());
		// Of the 35 fixes, the first only seeds the filter, so the 34 stored points span 33 s.
		assertEquals("00:00:33", text(result, R.id.textTempoTotale));
	}

	@Test
	public void heartRateFromBluetoothStrapIsShownAndRecorded() throws Exception {
		String address = "00:11:22:AA:BB:CC";
		// The stored sensor address is the strap the run screen scans for.
		app.getSharedPreferences("ImpostazioniRipit", 0).edit().putString("sensore", address).commit();
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothLeService le = Robolectric.buildService(BluetoothLeService.class).create().get();
		// bindService hands back the service built here, so the test can reach its gatt.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				le.onBind(null));
		startWorkout(2, 1, 100);

		// The run screen's scan finds the strap, which offers the heart-rate service once connected.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(ShadowBluetoothDevice.newInstance(address), -50, new byte[0]);
		pass(0);
		// Once the strap is found, the speed title becomes the heart-rate title.
		assertEquals("Heart rate", text(R.id.velocitaTitolo));
		BluetoothGatt gatt = le.bluetoothGatt;
		BluetoothGattCharacteristic rate = new BluetoothGattCharacteristic(BluetoothLeService.HEART_RATE_MEASUREMENT,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		rate.addDescriptor(new BluetoothGattDescriptor(BluetoothLeService.CLIENT_CHARACTERISTIC_CONFIG, 0));
		// 0x180D is the standard Bluetooth Heart Rate service.
		BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"),
				BluetoothGattService.SERVICE_TYPE_PRIMARY);
		service.addCharacteristic(rate);
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(rate);
		shadowOf(gatt).notifyConnection(address);
		pass(0);
		// The strap notifies only once the app has written "notify" to its configuration.
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

		click(R.id.buttonStart);
		// Flags byte 0 means an 8-bit value follows, so the rate is 150 bpm.
		rate.setValue(new byte[] {0, (byte) 150});
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rate);
		pass(0);
		runTo(6);
		// The fixes' 12 km/h does not replace the heart rate.
		assertEquals("150", text(R.id.velocitaVal));
		// A single reading of 150 gives an average of 150.
		assertEquals("150 bpm", text(stopAndSave(), R.id.textPulsazioniMedie));
	}

	/** Saves a workout of the type, colour then length of each part, and starts it from the main screen. */
	void startWorkout(int tipo, int... colourThenLength) throws InterruptedException {
		IntervalTrainingActivity main = openApp();
		IntervalDatabaseManager db = new IntervalDatabaseManager(app);
		db.open();
		// An odd number of values makes the last pair read past the array and throw.
		for (int i = 0; i < colourThenLength.length; i += 2)
			db.insertNome(tipo, "Prova", colourThenLength[i], colourThenLength[i + 1], "");
		db.close();
		// The list and the detail load their rows on tasks that end by themselves.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ElencoAllenamenti list = tap(main, tipo == 1 ? R.id.buttonIT : R.id.buttonRipetute, ElencoAllenamenti.class);
		int row = list.trainingList.indexOf("Prova");
		((ListView) list.findViewById(R.id.listaAllenamenti)).performItemClick(null, row, row);
		AllenamentoActivity detail = next(list, AllenamentoActivity.class);
		// The run's own tasks keep going, so from here on they must not run inline on the test
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(null);
		detail.findViewById(R.id.buttonInizia).performClick();
		// Kept so that the run screen can be destroyed once it has finished, as the system does.
		corsa = Robolectric.buildActivity(Corsa.class, shadowOf(detail).getNextStartedActivity()).setup();
		pass(0);
		// The run fragment is the first one the run screen holds.
		run = (StartAllenamentoFragment) corsa.get().fragments.get(0);
	}

	/** Stop, then the pause dialog's stop: the run screen closes on its result. */
	RisultatoAllenamento stopAndSave() {
		click(R.id.buttonStop);
		// Saving runs its tasks inline, so the result screen is started before next() looks for
		// it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonStop).performClick();
		RisultatoAllenamento result = next(corsa.get(), RisultatoAllenamento.class);
		assertTrue(corsa.get().isFinishing());
		assertTrue(app.getSharedPreferences("ImpostazioniRipit", 0).getString("datiAllenamento", "")
				.contains("\"nomeAll\":\"Prova\""));
		corsa.destroy();
		return result;
	}

	/** Fix n of a run north at 12 km/h, 3.33 m a second. */
	static Location fix(int n) {
		Location l = UserSteps.at(0);
		// 0.00003° of latitude is about 3.33 m; at one fix a second that makes 3.33 m/s, or 12
		// km/h.
		l.setLatitude(45 + n * 0.00003);
		l.setSpeed(3.33f);
		l.setTime(1000000L + n * 1000L);
		return l;
	}

	/** The GPS hands over the fix, then a second passes. */
	static void send(Location fix) {
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		pass(1);
	}

	void runTo(int n) {
		while (fixes < n)
			send(fix(++fixes));
	}

	/** A second of an interval run with its fix: the interval clock takes it and the task shows it. */
	void second() throws InterruptedException {
		long tick = run.lastTick, elapsed = run.elapsedTime;
		runTo(fixes + 1);
		// The clock has ticked, and either the time moved or the timer closed at the end; the bar
		// counts whole seconds, so 3000 ms gives 3.
		await(() -> run.lastTick != tick && (run.closeTimer || run.elapsedTime != elapsed)
				&& run.progressBar.getProgress() == run.elapsedTime / 1000);
	}

	/** Runs what the run's threads post until the condition holds, for five seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// The clock runs on a real thread, so each round sleeps 10 ms and then runs what it posted
		// to the main looper; 500 rounds make the five seconds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	void shows(int background, String interval, String countdown) {
		// Backgrounds are compared by the drawable resource they came from.
		assertEquals(background, shadowOf(run.layoutIntervallo.getBackground()).getCreatedFromResId());
		assertEquals(interval, text(R.id.nIntervallo));
		assertEquals(countdown, text(R.id.countdown));
	}

	void click(int id) {
		corsa.get().findViewById(id).performClick();
	}

	String text(int id) {
		return text(corsa.get(), id);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
