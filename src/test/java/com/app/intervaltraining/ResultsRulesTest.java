/*
 * Robolectric tests that build recorded runs point by point, open the result screen on them and
 * check what it reports. The checks cover the intervals list (rows, times, distances, paces,
 * colours), the totals, the speed, heart-rate and pace-zone charts, and that a saved and reopened
 * result shows the same charts. The helpers chain in order: run makes the data, result opens the
 * screen after the first launch, and intervals or charts switch to a page. Other tests cover
 * converting a legacy result, the results list's filter and back key, reopening from the
 * notification, and the GPS-off dialog on a free run.
 */
package com.app.intervaltraining;

import static com.app.intervaltraining.ResultsJobsTest.app;
import static com.app.intervaltraining.ResultsJobsTest.page;
import static com.app.intervaltraining.ResultsJobsTest.row;
import static com.app.intervaltraining.ResultsJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.achartengine.chart.PieChart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The rules the result jobs rest on: splits per type, heart rate, zones, the list, the notification, the GPS. */
@RunWith(RobolectricTestRunner.class)
public class ResultsRulesTest {

	@Before
	public void runTasksInline() {
		// Paused AsyncTasks run at once on the calling thread, so a result job has finished before
		// the test's next line asserts on its output.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * A recorded run of the plan (seconds or metres; intensities 1, 2, 3, 4 in turn): a fix every `every` seconds,
	 * one stretch of `stretch` seconds at each speed (km/h), the heart rate from bpm up a beat each ten minutes,
	 * give or take one (0: no sensor).
	 */
	static DatiAllenamento run(int tipoAll, int every, int stretch, int bpm, double[] kmh, Integer... plan) {
		DatiAllenamento dati = new DatiAllenamento();
		dati.allenamento.tipoAll = tipoAll;
		dati.allenamento.nomeAll = "Plan";
		dati.allenamento.arrayDurata.addAll(Arrays.asList(plan));
		// Intensities cycle by index, so a three-part plan gets 1, 2, 3 and a fifth part would
		// start again at 1.
		for (int i = 0; i < plan.length; i++)
			dati.allenamento.arrayColor.add(1 + i % 4);
		double lat = 45;
		// t is the fix time in seconds, s the index of the current stretch, fix the count of
		// fixes. The loop stops once s passes the last speed, so the final fix falls one step
		// before the last stretch's end: 239 s for four 60 s stretches a second apart, and 36000 s
		// for one 36060 s stretch a minute apart.
		for (int t = 0, s = 0, fix = 0; s < kmh.length; t += every, fix++) {
			dati.addLatitudine(lat);
			dati.addLongitudine(9);
			// Times are in milliseconds from a fixed base, so t seconds on is t × 1000 ms later.
			dati.addTempo(1000000L + t * 1000L);
			// For example, bpm 120 at t = 600 with fix 10 gives 120 + 1 + 1 = 122. With bpm 0 the
			// value stays 0 at every fix.
			dati.addPulsazioni(String.valueOf(bpm == 0 ? 0 : bpm + t / 600 + fix % 3));
			// 111132 m a degree of latitude at 45° north.
			lat += kmh[s] / 3.6 * every / 111132;
			// The step just added used the old stretch's speed. With stretch 60 and every 1, at t
			// = 59 the check 60 ≥ 60 moves s on, so the step out of the fix at 60 s runs at the
			// next speed.
			if (t + every >= stretch * (s + 1))
				s++;
		}
		return dati;
	}

	/** The result screen as a run screen opens it, after the first launch. */
	static RisultatoAllenamento result(DatiAllenamento dati) throws InterruptedException {
		// The app is opened first so the first-launch setup and the stored settings are in place
		// before the result screen reads them.
		UserSteps.openApp();
		Intent intent = new Intent(app(), RisultatoAllenamento.class).putExtra("datiAllenamento", dati);
		RisultatoAllenamento result = Robolectric.buildActivity(RisultatoAllenamento.class, intent).setup().get();
		UserSteps.pass(0);
		return result;
	}

	/** The intervals page's list. */
	static ListView intervals(Activity result) {
		page(result, R.id.buttonInt);
		return result.findViewById(R.id.listaRisultatiIntervalli);
	}

	static void assertRowColour(int colour, ListView list, int position) {
		// The row view is built fresh from the adapter with no recycled view. Its background must
		// be a ColorDrawable, or the cast throws.
		assertEquals(app().getColor(colour), ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor());
	}

	/** The charts page, showing the pace zones' pie. */
	static RisultatoGraficiFragment charts(Activity screen, List<?> fragments) {
		page(screen, R.id.buttonGrafici);
		// The third fragment is the charts page; the cast throws if it is anything else.
		RisultatoGraficiFragment charts = (RisultatoGraficiFragment) fragments.get(2);
		charts.btGrafico2.performClick();
		return charts;
	}

	@Test
	public void sessionsSplitByTimeAndRepeatsByDistance() throws Exception {
		// Three minutes at 12 km/h, four minutes recorded.
		ListView rows = intervals(result(run(1, 1, 60, 0, new double[] {12, 12, 12, 12}, 60, 60, 60)));
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("1° " + app().getString(R.string.intervallo), row(rows, 0, R.id.textIntervallo));
		assertEquals("00:01:00", row(rows, 2, R.id.textTempo));
		// 12 km/h is 200 m a minute, so the third 60 s session covers 200 m at a pace of 60 / 12 =
		// 5:00 min/km.
		assertEquals("200 m", row(rows, 2, R.id.textDistanza));
		assertEquals("5:00", row(rows, 2, R.id.textVelocita));
		// Rows take their colour from the plan's intensity: row 0 has 1 (blue), row 2 has 3
		// (yellow).
		assertRowColour(R.color.bluList, rows, 0);
		assertRowColour(R.color.gialloList, rows, 2);

		// Two 400 m repeats, at 12 then 12.5 km/h.
		rows = intervals(result(run(2, 1, 120, 0, new double[] {12, 12.5}, 400, 400)));
		assertEquals(2, rows.getAdapter().getCount());
		// At exactly 12 km/h, 400 m takes 120 s. At 12.5 km/h it takes 115.2 s, a pace of 4:48.
		// The asserts pin the figures computed from fixes a second apart.
		assertEquals("00:01:59", row(rows, 0, R.id.textTempo));
		assertEquals("400 m", row(rows, 0, R.id.textDistanza));
		assertEquals("00:01:56", row(rows, 1, R.id.textTempo));
		assertEquals("4:49", row(rows, 1, R.id.textVelocita));
		// The second repeat has intensity 2, shown green.
		assertRowColour(R.color.verdeList, rows, 1);
	}

	@Test
	public void longRunWithASensorShowsHoursHeartRatesAndTheirChart() throws Exception {
		// Ten hours at 12 km/h, a fix a minute, the heart rate from 120 to 180.
		RisultatoAllenamento result = result(run(3, 60, 36060, 120, new double[] {12}));
		// The last fix lands at 36000 s, so the total time reads exactly ten hours.
		assertEquals("10:00:00", text(result, R.id.textTempoTotale));
		// The rate climbs from 120 to about 180 over the ten hours, so the mean sits at 150.
		assertEquals("150 bpm", text(result, R.id.textPulsazioniMedie));

		ListView kms = intervals(result);
		// A type 3 run is split by kilometre: ten hours at 12 km/h is 120 km, so 120 rows.
		assertEquals(120, kms.getAdapter().getCount());
		assertEquals("121", row(kms, 0, R.id.textPulsazioni));
		assertEquals("180", row(kms, 119, R.id.textPulsazioni));

		RisultatoGraficiFragment charts = charts(result, result.fragments);
		charts.btGrafico3.performClick();
		assertEquals(View.VISIBLE, charts.chartLayout3.getVisibility());
		List<Double> beats = charts.heartRateSeries.y;
		assertEquals(121.0, beats.get(1), 0.01);
		assertEquals(179.67, beats.get(beats.size() - 1), 0.01);
		// The scale runs from 5 below the lowest mark to 20 above the highest.
		assertEquals(116.0, charts.heartRateRenderer.yAxisMin, 0.01);
		// Worked through: 116 is 121 − 5 and 199.67 is 179.67 + 20, taken from the series' first
		// and last marks checked above.
		assertEquals(199.67, charts.heartRateRenderer.yAxisMax, 0.01);
	}

	@Test
	public void savedSessionReopensWithTheSameChartsAndZones() throws Exception {
		// A minute in each pace zone (zones at 10.9, 13.3 and 17.1 km/h), with a sensor.
		RisultatoAllenamento result = result(run(1, 1, 60, 130, new double[] {9, 12, 15, 18}, 60, 60, 60, 60));
		RisultatoGraficiFragment after = charts(result, result.fragments);
		List<Double> zones = ((PieChart) after.rhythmView.chart).dataset.values;
		for (double share : zones)
			assertEquals(0.25, share, 0.01);

		IntervalTrainingActivity main = ResultsJobsTest.save(result, "Zones");
		// The newly saved result is the first row of the results list.
		RiepilogoRisultatoAllenamento saved = ResultsJobsTest.open(UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class), 0);
		RisultatoGraficiFragment reopened = charts(saved, saved.fragments);
		// List equality compares element by element, so every zone share must match after the
		// reload.
		assertEquals(zones, ((PieChart) reopened.rhythmView.chart).dataset.values);
		assertEquals(after.speedSeries.x, reopened.speedSeries.x);
		assertEquals(after.speedSeries.y, reopened.speedSeries.y);
		assertEquals(after.heartRateSeries.y, reopened.heartRateSeries.y);
	}

	@Test
	public void theFastestSplitGivesWayToTheOneBeforeItOnBothResultScreens() throws Exception {
		// Ten-second steps at 12 km/h but the fifth at 20: its speed is not believed.
		RisultatoAllenamento result = result(run(1, 10, 10, 0, new double[] {12, 12, 12, 12, 20, 12, 12, 12, 12, 12}, 100));
		page(result, R.id.buttonGrafici);
		// A maximum of 12 within 0.05 shows the 20 km/h step was replaced and did not just get
		// averaged down.
		assertEquals(12.0, Collections.max(((RisultatoGraficiFragment) result.fragments.get(2)).speedSeries.y), 0.05);

		IntervalTrainingActivity main = ResultsJobsTest.save(result, "Spike");
		RiepilogoRisultatoAllenamento saved = ResultsJobsTest.open(UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class), 0);
		page(saved, R.id.buttonGrafici);
		assertEquals(12.0, Collections.max(((RisultatoGraficiFragment) saved.fragments.get(2)).speedSeries.y), 0.05);
	}

	@Test
	public void sessionEndingInAPauseIsAnalysed() throws Exception {
		// Two planned minutes: the first is run, a fix comes 140 s later, 11 m on, and one more where it stands.
		DatiAllenamento dati = run(1, 1, 60, 0, new double[] {12}, 60, 60);
		for (long after : new long[] {140000L, 1000L}) {
			// Only the 140 s gap moves the fix, by 0.0001° of latitude; the fix a second later
			// stays where it is.
			dati.addLatitudine(dati.getLat(dati.sizeCoord() - 1) + (after > 1000L ? 0.0001 : 0));
			dati.addLongitudine(9);
			dati.addTempo(dati.getTempo(dati.sizeTempi() - 1) + after);
			dati.addPulsazioni("0");
		}
		ListView rows = intervals(result(dati));
		// The first minute's session still reads one minute despite the long gap after it.
		assertEquals("00:01:00", row(rows, 0, R.id.textTempo));
	}

	@Test
	public void withoutStoredZonesResultsCountTheDefaultOnes() throws Exception {
		ResultsJobsTest.storeLegacyResult(0.2, 0.2);
		IntervalTrainingActivity main = UserSteps.openApp();
		// The stored zone speeds are removed after the first launch has written them, so the
		// screens must fall back on the defaults.
		app().getSharedPreferences("ImpostazioniRipit", 0).edit().remove("velocita").commit();
		// A result of the old database, converted then shown: all of it at 12 km/h, in the second zone.
		RiepilogoRisultatoAllenamento converting = ResultsJobsTest.open(UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class), 0);
		RiepilogoRisultatoAllenamento old = UserSteps.next(converting, RiepilogoRisultatoAllenamento.class);
		// Index 1 is the second zone, which takes the whole share.
		assertEquals(1.0, ((PieChart) charts(old, old.fragments).rhythmView.chart).dataset.values.get(1), 0.01);

		// A run just ended: the same.
		RisultatoAllenamento result = result(run(1, 1, 60, 0, new double[] {12, 12}, 60, 60));
		assertEquals(1.0, ((PieChart) charts(result, result.fragments).rhythmView.chart).dataset.values.get(1), 0.02);
	}

	@Test
	public void legacyResultWithAZeroLengthLastIntervalWaitsUntilItsFileCanBeWritten() throws Exception {
		ResultsJobsTest.storeLegacyResult(0.2, 0.0);
		IntervalTrainingActivity main = UserSteps.openApp();
		// No storage: a plain file stands where the results' folder goes.
		File folder = new File(Environment.getExternalStorageDirectory(), "Ripit");
		// The && means both the delete and the file creation must succeed. After that no folder
		// can be made at this path.
		assertTrue(folder.delete() && folder.createNewFile());
		RiepilogoRisultatoAllenamento converting = ResultsJobsTest.open(UserSteps.tap(main, R.id.buttonRisultati, ElencoRisultatiAllenamenti.class), 0);
		ElencoRisultatiAllenamenti list = UserSteps.next(UserSteps.next(converting, RiepilogoRisultatoAllenamento.class), ElencoRisultatiAllenamenti.class);
		// The conversion could not write a file, so the row keeps no file name.
		assertNull(ResultsJobsTest.rows("risultati_all").get(0).getAsString("nome_file"));
		assertEquals(121, ResultsJobsTest.rows("it_nome").size());

		// Removing the plain file lets the next open create the folder and write the file.
		assertTrue(folder.delete());
		RiepilogoRisultatoAllenamento saved = UserSteps.next(ResultsJobsTest.open(list, 0), RiepilogoRisultatoAllenamento.class);
		// The file name stored in the row now matches the one the reopened result carries.
		assertEquals(saved.datiAllenamento.nomeFile, ResultsJobsTest.rows("risultati_all").get(0).getAsString("nome_file"));
		assertEquals("0.40 Km", text(saved, R.id.textDistanzaTotale));
	}

	@Test
	public void resultsListBackClearsTheFilterThenLeavesAndAFilteredRowOpensItself() throws Exception {
		ResultsJobsTest.storeResultsOfEachType();
		ElencoRisultatiAllenamenti list = UserSteps.tap(UserSteps.openApp(), R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
		ListView rows = list.findViewById(R.id.listaRisAllenamenti);

		list.findViewById(R.id.buttonFiltro1).performClick();
		// The first back press only clears the filter, bringing back all three results and keeping
		// the list open.
		list.onBackPressed();
		assertEquals(3, rows.getAdapter().getCount());
		assertFalse(list.isFinishing());
		list.onBackPressed();
		assertTrue(list.isFinishing());

		list = UserSteps.tap(UserSteps.next(list, IntervalTrainingActivity.class), R.id.buttonRisultati, ElencoRisultatiAllenamenti.class);
		rows = list.findViewById(R.id.listaRisAllenamenti);
		list.findViewById(R.id.buttonFiltro2).performClick();
		// The click goes to row 0 of the filtered list, and the test checks the workout that row
		// opens.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		DatiAllenamento opened = (DatiAllenamento) shadowOf(list).getNextStartedActivity().getSerializableExtra("datiAllenamento");
		assertEquals("Track", opened.nomeAllenamento);
	}

	@Test
	public void notificationReopensTheResultFromItsStoredCopyOrGoesBackWithout() throws Exception {
		ResultsJobsTest.freeRun(60);
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent tap = shadowOf(notifications.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
		// The notification's intent carries no extras, so the screen must load the run from the
		// copy stored under "datiAllenamento".
		assertNull(tap.getExtras());

		RisultatoAllenamento reopened = Robolectric.buildActivity(RisultatoAllenamento.class, tap).setup().get();
		UserSteps.pass(0);
		assertEquals("0.19 Km", text(reopened, R.id.textDistanzaTotale));
		// Leaving the reopened result also removes the notification.
		reopened.onBackPressed();
		assertEquals(0, notifications.getActiveNotifications().length);

		app().getSharedPreferences("ImpostazioniRipit", 0).edit().remove("datiAllenamento").commit();
		RisultatoAllenamento none = Robolectric.buildActivity(RisultatoAllenamento.class, tap).setup().get();
		// With no stored copy the screen finishes at once and hands over to the main screen.
		assertTrue(none.isFinishing());
		UserSteps.next(none, IntervalTrainingActivity.class);
	}

	@Test
	public void freeRunWithTheGpsOffOpensTheLocationSettings() throws Exception {
		IntervalTrainingActivity main = UserSteps.openApp();
		// GPS is turned off before the run screen opens, so pressing start must ask for it.
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Corsa corsa = UserSteps.tap(main, R.id.buttonCorsa, Corsa.class);
		((CorsaLiberaFragment) corsa.fragments.get(0)).startButton.performClick();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.attivaGPS), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		UserSteps.pass(0);
		// The dialog's positive button opens the system location settings, then the run screen
		// closes back to the main one.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(corsa).getNextStartedActivity().getAction());
		UserSteps.next(corsa, IntervalTrainingActivity.class);
		assertTrue(corsa.isFinishing());
	}
}
