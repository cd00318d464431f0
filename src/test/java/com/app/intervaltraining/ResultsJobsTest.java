/*
 * Runs a free run from the main screen with simulated GPS fixes, stops it and checks the result
 * screen. It then saves, lists, filters, opens, deletes and shares results, converts a version-1
 * result when it is opened, and hides ads once the app is rated. The static helpers build on each
 * other: jog makes fixes, jogFor feeds them to a started run, freeRun stops it, save stores it and
 * returns to the main screen, and savedRun opens the stored result again. rows and ser read the
 * database and the result files directly, so tests can check what was stored.
 */
package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PieChart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The free run and its results, each job from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultsJobsTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	@Before
	public void runTasksInline() {
		// AsyncTask work runs at once on the calling thread, so loaded lists and saved files are
		// ready when a click returns; this holds for every test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** UserSteps' fix i, but i seconds into a jog due north at 3.3 m/s (0.00003 degrees of latitude a second). */
	static Location jog(int i) {
		Location fix = UserSteps.at(i);
		// 0.00003 degrees of latitude is about 3.3 m, since a degree of latitude is about 111 km,
		// which fits the 3.3 m/s speed set below.
		fix.setLatitude(45 + i * 0.00003);
		fix.setSpeed(3.3f);
		return fix;
	}

	/** Main screen → free run, started; the GPS hands over a fix a second for the given seconds. */
	static Corsa jogFor(int seconds) throws InterruptedException {
		// Opens the free-run screen from the main screen; its first fragment holds the start and
		// stop buttons.
		Corsa corsa = UserSteps.tap(UserSteps.openApp(), R.id.buttonCorsa, Corsa.class);
		((CorsaLiberaFragment) corsa.fragments.get(0)).startButton.performClick();
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Fix i goes in at second i, so a run of n seconds holds fixes 0 to n − 1.
		for (int i = 0; i < seconds; i++) {
			shadowOf(lm).simulateLocation(jog(i));
			UserSteps.pass(1);
		}
		return corsa;
	}

	/** Stop, then the pause dialog's stop-and-save button. */
	static void stop(Corsa corsa) {
		((CorsaLiberaFragment) corsa.fragments.get(0)).stopButton.performClick();
		dialog().findViewById(R.id.buttonStop).performClick();
	}

	/** A free run of the given seconds, stopped: its result screen. */
	static RisultatoAllenamento freeRun(int seconds) throws InterruptedException {
		Corsa corsa = jogFor(seconds);
		stop(corsa);
		// Stopping a run that has fixes leads to its result screen.
		return UserSteps.next(corsa, RisultatoAllenamento.class);
	}

	/** Saves the result under the name; the ad space shows, Continue goes to the main screen. */
	static IntervalTrainingActivity save(RisultatoAllenamento result, String name) {
		// Save opens a dialog for the name, and that dialog's stop button confirms it.
		result.findViewById(R.id.buttonSalva).performClick();
		((EditText) dialog().findViewById(R.id.nome)).setText(name);
		dialog().findViewById(R.id.buttonStop).performClick();
		// Continue leaves the result screen for the main screen, which is returned.
		return UserSteps.tap(result, R.id.buttonContinua, IntervalTrainingActivity.class);
	}

	/** Taps the list's row. */
	static RiepilogoRisultatoAllenamento open(ElencoRisultatiAllenamenti list, int row) {
		ListView rows = list.findViewById(R.id.listaRisAllenamenti);
		// Clicks the row with the view the adapter builds for it, so the list's item-click handler
		// opens that result.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		return UserSteps.next(list, RiepilogoRisultatoAllenamento.class);
	}

	/** A saved free run of 100 s, opened from the results list. */
	static RiepilogoRisultatoAllenamento savedRun() throws InterruptedException {
		IntervalTrainingActivity main = save(freeRun(100), "Morning");
		return open(UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class), 0);
	}

	/** Taps a page's button; the page loads. */
	static void page(Activity screen, int button) {
		screen.findViewById(button).performClick();
		UserSteps.pass(0);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static File ser(String nomeFile) {
		// Result files live in the Ripit folder on external storage, named after the stored file
		// name plus .ser.
		return new File(Environment.getExternalStorageDirectory(), "Ripit/" + nomeFile + ".ser");
	}

	/** The table's stored rows. */
	static List<ContentValues> rows(String table) {
		// Opens the app's database file by name, apart from the app's manager, to see its raw
		// rows.
		SQLiteDatabase db = app().openOrCreateDatabase("IntervalDatabase", 0, null);
		// The cursor is closed by try-with-resources and the database in the finally block, even
		// when a read fails.
		try (Cursor cursor = db.query(table, null, null, null, null, null, null)) {
			List<ContentValues> rows = new ArrayList<>();
			while (cursor.moveToNext()) {
				rows.add(new ContentValues());
				DatabaseUtils.cursorRowToContentValues(cursor, rows.get(rows.size() - 1));
			}
			return rows;
		} finally {
			db.close();
		}
	}

	/** A saved interval session, repeats and free run: rows with no file behind them. */
	static void storeResultsOfEachType() {
		IntervalDatabaseManager db = new IntervalDatabaseManager(app());
		db.open();
		// Types 1, 2 and 3 stand for intervals, repeats and free run, in the order the list's row
		// backgrounds are checked.
		db.insertRisultato(1, "Pyramid", "Tuesday", 5.236, "01/02/2016 18:00", "1218");
		db.insertRisultato(2, "400 m", "Track", 4.8, "03/02/2016 18:00", "3218");
		db.insertRisultato(3, "Free run", "Park", 10, "06/02/2016 09:30", "62930");
		db.close();
	}

	@Test
	public void freeRunFollowsTheMapAndOpensItsResultWhenStopped() throws Exception {
		Corsa corsa = jogFor(60);
		// 60 fixes span 59 seconds of about 3.3 m, close to 197 m, shown as 0.19.
		assertEquals("0.19", text(corsa, R.id.distanzaVal));
		// 3.3 m/s × 3.6 = 11.88 km/h, shown as 11.9.
		assertEquals("11.9", text(corsa, R.id.velocitaVal));
		// The map page draws a segment every 20 m and keeps one marker on the runner.
		MapFragment map = (MapFragment) corsa.fragments.get(1);
		// About 197 m of track at one segment per 20 m gives 9 whole segments.
		assertEquals(9, map.map.polylines.size());
		assertEquals(1, map.map.markers.size());

		stop(corsa);
		RisultatoAllenamento result = UserSteps.next(corsa, RisultatoAllenamento.class);
		assertTrue(corsa.isFinishing());
		assertEquals(app().getString(R.string.buttonCorsa), result.getTitle());
		// The result screen's title is the free-run button's text, and its distance matches the
		// running screen's.
		assertEquals("0.19 Km", text(result, R.id.textDistanzaTotale));
		// A copy waits in the prefs for the notification to reopen it.
		assertTrue(app().getSharedPreferences("ImpostazioniRipit", 0).getString("datiAllenamento", "").contains("coordLat"));
	}

	@Test
	public void freeRunStoppedWithNoFixGoesBackToTheMainScreen() throws Exception {
		Corsa corsa = jogFor(0);
		UserSteps.pass(5);
		stop(corsa);

		UserSteps.next(corsa, IntervalTrainingActivity.class);
		assertTrue(corsa.isFinishing());
		// With no fix there is nothing to show, so no copy of the run is kept in the preferences.
		assertFalse(app().getSharedPreferences("ImpostazioniRipit", 0).contains("datiAllenamento"));
	}

	@Test
	public void resultScreenShowsFourTabsAndSavesTheRun() throws Exception {
		RisultatoAllenamento result = freeRun(400);
		// 400 fixes, one a second, give 00:06:38 of total time.
		assertEquals("00:06:38", text(result, R.id.textTempoTotale));
		assertEquals("1.32 Km", text(result, R.id.textDistanzaTotale));
		assertEquals("12.0 km/h", text(result, R.id.textVelocitaMedia));
		// 12.0 km/h gives 60 / 12 = 5 minutes per kilometre.
		assertEquals("5:00 min/km", text(result, R.id.textPassoMedio));
		assertEquals("100 kcal", text(result, R.id.textCalorie));
		// No heart-rate sensor: no heart-rate line.
		assertEquals(View.GONE, result.findViewById(R.id.textPulsazioniMedie).getVisibility());

		// Intervals: a row per kilometre, pace or (a tap on the titles) speed.
		page(result, R.id.buttonInt);
		assertEquals(app().getString(R.string.intervalli), result.getActionBar().getTitle());
		ListView kms = result.findViewById(R.id.listaRisultatiIntervalli);
		// 1.32 km makes one full kilometre row and a second row for the last 0.32 km.
		assertEquals(2, kms.getAdapter().getCount());
		// The first kilometre takes 300 s, which is 12.0 km/h or a 5:00 pace.
		assertEquals("00:05:00", row(kms, 0, R.id.textTempo));
		assertEquals("1.00 Km", row(kms, 0, R.id.textDistanza));
		assertEquals("5:00", row(kms, 0, R.id.textVelocita));
		assertEquals("2 Km", row(kms, 1, R.id.textIntervallo));
		assertEquals("0.32 Km", row(kms, 1, R.id.textDistanza));
		result.findViewById(R.id.layoutTitoliIntervalli).performClick();
		// Tapping the titles switches the rows from pace to speed: the same kilometre now reads
		// 12.0.
		assertEquals("12.0", row(kms, 0, R.id.textVelocita));

		// Charts: speed along the way; all of it in the second (green) pace zone; no heart-rate chart.
		page(result, R.id.buttonGrafici);
		RisultatoGraficiFragment charts = (RisultatoGraficiFragment) result.fragments.get(2);
		// The speed chart's last point is 12.0 km/h at 1.32 km along the way.
		assertEquals(12.0, charts.speedSeries.y.get(charts.speedSeries.y.size() - 1), 0.01);
		assertEquals(1.32, charts.speedSeries.x.get(charts.speedSeries.x.size() - 1), 0.01);
		charts.btGrafico2.performClick();
		List<Double> zones = ((PieChart) charts.rhythmView.chart).dataset.values;
		// Near all of the run's share sits in the second zone, at 0.99.
		assertEquals(0.99, zones.get(1), 0.01);
		assertEquals(0.0, zones.get(2) + zones.get(3), 0);
		assertEquals(View.GONE, charts.btGrafico3.getVisibility());

		// Map: the route, with the camera fitted to it.
		page(result, R.id.buttonMap);
		RisultatoMappaFragment map = (RisultatoMappaFragment) result.fragments.get(3);
		// The map's route line holds 399 points for the 400 fixes.
		assertEquals(399, map.map.polylines.get(0).points.size());
		// The camera's north edge is 45 + 399 × 0.00003 = 45.01197, the northernmost fix.
		assertEquals(45.0119, map.map.camera.bounds.northeast.latitude, 1e-4);

		save(result, "Evening");
		ContentValues row = rows("risultati_all").get(0);
		// The stored type is 3, the free run's type.
		assertEquals("3", row.getAsString("_id_all"));
		assertEquals("Evening", row.getAsString("it_nome_risultato"));
		assertEquals(app().getString(R.string.buttonCorsa), row.getAsString("it_allenamento"));
		assertEquals(1.32, row.getAsDouble("distanza_totale"), 0.005);
		// The result file holds the Java-serialized run with its name and all its 399 coordinates.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(ser(row.getAsString("nome_file"))))) {
			DatiAllenamento saved = (DatiAllenamento) in.readObject();
			assertEquals("Evening", saved.nomeAllenamento);
			assertEquals(399, saved.sizeCoord());
		}
	}

	@Test
	public void resultsListShowsEachTypeAndFiltersIt() throws Exception {
		storeResultsOfEachType();
		ElencoRisultatiAllenamenti list = UserSteps.tap(UserSteps.openApp(), R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
		ListView rows = list.findViewById(R.id.listaRisAllenamenti);
		// One row per stored result, with no filter.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Tuesday", row(rows, 0, R.id.textNomeRisultati));
		assertEquals("Pyramid", row(rows, 0, R.id.textNomeAll));
		// A distance of 5.236 is shown with two decimals as 5.24 Km.
		assertEquals("5.24 Km", row(rows, 0, R.id.textDurataAll));
		// Each type has its own row background, in the order types 1, 2 and 3 were stored.
		int[] backgrounds = {R.drawable.bg_lista_all_it, R.drawable.bg_list_all_rip, R.drawable.bg_list_all_corsa};
		for (int i = 0; i < 3; i++)
			assertEquals(backgrounds[i], shadowOf(rows.getAdapter().getView(i, null, rows)
					.findViewById(R.id.linearLayoutAll).getBackground()).getCreatedFromResId());

		// Each filter button keeps only the results of its type: 2 keeps the track repeats, 3 the
		// park run.
		list.findViewById(R.id.buttonFiltro2).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Track", row(rows, 0, R.id.textNomeRisultati));
		list.findViewById(R.id.buttonFiltro3).performClick();
		assertEquals("Park", row(rows, 0, R.id.textNomeRisultati));
	}

	@Test
	public void savedResultOpensAndIsDeleted() throws Exception {
		RiepilogoRisultatoAllenamento saved = savedRun();
		assertEquals("Morning", saved.getTitle());
		assertEquals("00:01:38", text(saved, R.id.textTempoTotale));
		assertEquals("0.32 Km", text(saved, R.id.textDistanzaTotale));
		// The opened result knows its file name, so the test can check its file before and after
		// the delete.
		File file = ser(saved.datiAllenamento.nomeFile);
		assertTrue(file.exists());

		// The save button reads Delete here; it asks first.
		assertEquals(app().getString(R.string.buttonCanc), text(saved, R.id.buttonSalva));
		saved.findViewById(R.id.buttonSalva).performClick();
		// The confirm dialog's stop button deletes both the file and the database row.
		dialog().findViewById(R.id.buttonStop).performClick();
		assertFalse(file.exists());
		assertEquals(0, rows("risultati_all").size());

		// The ad space, then Continue to the list, now empty.
		assertEquals(View.VISIBLE, saved.findViewById(R.id.layoutAdNative).getVisibility());
		// After the delete the ad space is visible, and Continue goes back to the results list,
		// which is now empty.
		ElencoRisultatiAllenamenti list = UserSteps.tap(saved, R.id.buttonContinua, ElencoRisultatiAllenamenti.class);
		assertEquals(0, ((ListView) list.findViewById(R.id.listaRisAllenamenti)).getAdapter().getCount());
	}

	@Test
	public void savedResultSharesAPictureOfThePagePicked() throws Exception {
		RiepilogoRisultatoAllenamento saved = savedRun();
		// Facebook is installed, with two share screens; the gallery takes the picture as its item 1.
		for (String screen : new String[] {"composer.shareintent.ImplicitShareIntentHandler", "messaging.ShareActivity"}) {
			ResolveInfo facebook = new ResolveInfo();
			facebook.activityInfo = new ActivityInfo();
			facebook.activityInfo.packageName = "com.facebook.katana";
			facebook.activityInfo.name = "com.facebook." + screen;
			shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), facebook);
		}
		// The gallery is to hand out this content URI for the picture, and writes to it go into
		// the byte buffer below.
		Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
		ByteArrayOutputStream gallery = new ByteArrayOutputStream();
		// Whatever the app writes to the picture's URI lands in the gallery buffer, so the test
		// can check that it is not empty.
		shadowOf(app().getContentResolver()).registerOutputStream(picture, gallery);

		shadowOf(saved).clickMenuItem(R.id.menu_share);
		dialog().findViewById(R.id.buttonImm1).performClick();
		assertEquals(app().getString(R.string.intervalli), saved.getActionBar().getTitle());
		// The picture is taken after two seconds, off the main thread.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread instanceof ShareImageThread)
				thread.join();

		assertTrue(new File(Environment.getExternalStorageDirectory(), "Ripit/imm.jpg").length() > 0);
		assertTrue(gallery.size() > 0);
		// The share ends in one chooser, aimed at the registered package with the gallery picture
		// as its stream.
		Intent chooser = shadowOf(saved).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", send.getPackage());
		assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
		// One chooser, offering the other share screen too.
		assertEquals(1, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
		// The other share screen rides in the same chooser, so no second activity is started.
		assertNull(shadowOf(saved).getNextStartedActivity());
	}

	/**
	 * The database of version 1: the result row has no file, its track (two minutes due north) and its
	 * intervals (a minute each, of the given km) are raw rows.
	 */
	static void storeLegacyResult(double... intervalKm) {
		// Opening through the manager first creates the current tables, so the inserts into
		// it_nome and dist_nome below find them.
		new IntervalDatabaseManager(app()).open();
		SQLiteDatabase v1 = app().openOrCreateDatabase("IntervalDatabase", 0, null);
		// risultati_all is rebuilt without a file-name column, so its row has no file behind it.
		v1.execSQL("DROP TABLE risultati_all");
		v1.execSQL("CREATE TABLE risultati_all (_id_all text, it_allenamento text, _it_id integer primary key autoincrement, it_nome_risultato text, distanza_totale double, data text)");
		String date = "01/02/2015 10:00";
		// The old row's total distance is 0, which the list shows as 0.00 Km before any
		// conversion.
		v1.execSQL("INSERT INTO risultati_all VALUES ('1', 'Plan', 1, 'Old run', 0, ?)", new Object[] {date});
		for (int i = 0; i <= 120; i++)
			v1.execSQL("INSERT INTO it_nome VALUES (null, 'Old run', ?, 9.0, ?, ?)", new Object[] {45 + i * 0.00003, 1000000L + i * 1000L, date});
		for (int i = 0; i < intervalKm.length; i++)
			v1.execSQL("INSERT INTO dist_nome VALUES (null, 'Old run', 60, ?, ?, ?)", new Object[] {1 + 3 * i, intervalKm[i], date});
		// Version 1 makes the app's manager treat the file as an old database on its next open.
		v1.setVersion(1);
		v1.close();
	}

	@Test
	public void legacyResultIsConvertedWhenOpened() throws Exception {
		storeLegacyResult(0.2, 0.2);
		ElencoRisultatiAllenamenti list = UserSteps.tap(UserSteps.openApp(), R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
		// Before conversion the list shows the stored distance of 0.
		assertEquals("0.00 Km", row((ListView) list.findViewById(R.id.listaRisAllenamenti), 0, R.id.textDurataAll));
		RiepilogoRisultatoAllenamento converting = open(list, 0);
		// The first summary screen closes itself after converting the result, and a new one shows
		// it.
		assertTrue(converting.isFinishing());
		RiepilogoRisultatoAllenamento saved = UserSteps.next(converting, RiepilogoRisultatoAllenamento.class);
		assertEquals("00:02:00", text(saved, R.id.textTempoTotale));
		assertEquals("0.40 Km", text(saved, R.id.textDistanzaTotale));
		assertEquals("30 kcal", text(saved, R.id.textCalorie));

		ContentValues row = rows("risultati_all").get(0);
		assertEquals(saved.datiAllenamento.nomeFile, row.getAsString("nome_file"));
		// After conversion the row names the new file and holds the distance worked out for it,
		// about 0.397.
		assertEquals(0.397, row.getAsDouble("distanza_totale"), 0.001);
		assertTrue(ser(saved.datiAllenamento.nomeFile).exists());
		// The raw track and interval rows are removed once they are in the file.
		assertEquals(0, rows("it_nome").size() + rows("dist_nome").size());
	}

	@Test
	public void savedResultShowsNoAdsOnceTheAppIsRated() throws Exception {
		IntervalTrainingActivity main = save(freeRun(100), "Morning");
		ElencoRisultatiAllenamenti list = UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
		// The drawer's rate item, then the dialog's rate button, which opens the store page.
		ViewGroup drawer = (ViewGroup) ((ViewGroup) list.findViewById(R.id.nvView)).getChildAt(0);
		for (int i = 0; i < drawer.getChildCount(); i++)
			if (((TextView) drawer.getChildAt(i)).getText().equals(app().getString(R.string.titoloRate)))
				drawer.getChildAt(i).performClick();
		dialog().findViewById(R.id.buttonUrl).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(list).getNextStartedActivity().getAction());
		assertTrue(app().getSharedPreferences("ImpostazioniRipit", 0).getBoolean("pubblicita", false));

		RiepilogoRisultatoAllenamento saved = open(list, 0);
		page(saved, R.id.buttonMap);
		// Once rated, the map page adds no banner to its ad layout.
		assertEquals(0, ((ViewGroup) saved.findViewById(R.id.admobLayout)).getChildCount());
		saved.onBackPressed();
		// Going back does not show the native ad space, and it leads to the results list.
		assertEquals(View.GONE, saved.findViewById(R.id.layoutAdNative).getVisibility());
		UserSteps.next(saved, ElencoRisultatiAllenamenti.class);
	}
}
