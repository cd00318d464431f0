package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import org.achartengine.chart.PieChart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ResultTabsTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// 11 samples a minute apart and three splits, with their chart marks.
	static DatiAllenamento run(int tipoAll, double pulsazioniMedie) {
		DatiAllenamento dati = new DatiAllenamento();
		dati.allenamento.tipoAll = tipoAll;
		for (int i = 0; i < 11; i++) {
			dati.addLatitudine(45 + i * 0.001);
			dati.addLongitudine(9 + (i % 3) * 0.002);
			dati.addTempo(i * 60000L);
		}
		dati.tempoTotale = 3725;
		dati.distanzaTotale = 10;
		dati.calorie = 700;
		dati.pulsazioniMedie = pulsazioniMedie;
		dati.arrDistanze = new double[] {0.5, 0.5, 0.5, 1.0, 0.5, 1.5};
		dati.elncoDistanzaKm.addAll(Arrays.asList(1.0, 0.9, 0.5));
		dati.allenamento.arrayDurata.addAll(Arrays.asList(300, 330, 150));
		if (pulsazioniMedie != 0)
			dati.elncoPulsazInt.addAll(Arrays.asList(140.0, 150.0, 160.0));
		return dati;
	}

	static Bundle args(DatiAllenamento dati) {
		Bundle args = new Bundle();
		args.putSerializable("datiAllenamento", dati);
		args.putSerializable("arrayVelocita", new ArrayList<>(Arrays.asList(8.0, 10.0, 12.0, 14.0)));
		args.putSerializable("arrayDistanzaGrafico", new ArrayList<>(Arrays.asList(0.5, 1.0, 1.5)));
		args.putSerializable("arrayVelocitaGrafico", new ArrayList<>(Arrays.asList(10.0, 12.0, 11.0)));
		args.putSerializable("arrayPulsazioniGrafico", new ArrayList<>(
				dati.pulsazioniMedie == 0 ? Collections.<Double>emptyList() : Arrays.asList(140.0, 150.0, 160.0)));
		args.putSerializable("arrayCountColori", new int[] {1, 2, 3, 4});
		args.putSerializable("velocitaMax", 12.0);
		return args;
	}

	// Shows the fragment as the result screens do: one page of a pager in a FragmentActivity.
	static <F extends Fragment> F show(F fragment, Bundle args) {
		return show(fragment, args, Robolectric.buildActivity(FragmentActivity.class).setup().get());
	}

	static <F extends Fragment> F show(F fragment, Bundle args, FragmentActivity activity) {
		fragment.setArguments(args);
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		pager.setAdapter(new FragmentsPagerAdapter(activity.getSupportFragmentManager(),
				Collections.<Fragment>singletonList(fragment)));
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void statsTabShowsTimeDistanceSpeedPaceCaloriesAndHeartRate() {
		View view = show(new RisultatoStatFragment(), args(run(3, 150))).statsView;

		assertEquals("01:02:05", text(view, R.id.textTempoTotale));
		assertEquals("10.00 Km", text(view, R.id.textDistanzaTotale));
		assertEquals("9.7 km/h", text(view, R.id.textVelocitaMedia));
		assertEquals("6:12 min/km", text(view, R.id.textPassoMedio));
		assertEquals("700 kcal", text(view, R.id.textCalorie));
		assertEquals("150 bpm", text(view, R.id.textPulsazioniMedie));

		// Ten hours or more take no leading zero; no heart rate hides its line.
		DatiAllenamento longRun = run(3, 0);
		longRun.tempoTotale = 36005;
		view = show(new RisultatoStatFragment(), args(longRun)).statsView;
		assertEquals("10:00:05", text(view, R.id.textTempoTotale));
		assertEquals(View.GONE, view.findViewById(R.id.textPulsazioniMedie).getVisibility());
	}

	@Test
	public void intervalsTabListsEachKilometreAndSwitchesPaceToSpeed() {
		RisultatoIntFragment fragment = show(new RisultatoIntFragment(), args(run(3, 150)));
		ListAdapter adapter = fragment.listView.getAdapter();
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(1, null, fragment.listView);
		assertEquals("2 Km", text(row, R.id.textIntervallo));
		assertEquals("00:05:30", text(row, R.id.textTempo));
		assertEquals("0.90 Km", text(row, R.id.textDistanza));
		assertEquals("6:06", text(row, R.id.textVelocita));
		assertEquals("150", text(row, R.id.textPulsazioni));

		fragment.contentLayout.performClick();
		row = fragment.listView.getAdapter().getView(1, null, fragment.listView);
		assertEquals("9.8", text(row, R.id.textVelocita));
		assertEquals(fragment.getString(R.string.velocita_list), fragment.titleText.getText().toString());

		// Repeats take their times from the measured milliseconds and their lengths in metres.
		DatiAllenamento repeats = run(2, 0);
		repeats.allenamento.arrayDurata.clear();
		repeats.allenamento.arrayDurata.addAll(Arrays.asList(400, 400));
		repeats.allenamento.arrayColor.addAll(Arrays.asList(4, 1));
		repeats.elncoTempiKm.addAll(Arrays.asList(97000L, 150000L));
		fragment = show(new RisultatoIntFragment(), args(repeats));
		row = fragment.listView.getAdapter().getView(0, null, fragment.listView);
		assertEquals("1° " + fragment.getString(R.string.intervallo), text(row, R.id.textIntervallo));
		assertEquals("00:01:37", text(row, R.id.textTempo));
		assertEquals("400 m", text(row, R.id.textDistanza));
		assertEquals("4:02", text(row, R.id.textVelocita));
		assertEquals(View.GONE, row.findViewById(R.id.textPulsazioni).getVisibility());
	}

	@Test
	public void chartsTabDrawsSpeedZonesAndHeartRate() {
		RisultatoGraficiFragment fragment = show(new RisultatoGraficiFragment(), args(run(3, 150)));
		// Each series starts at the origin.
		assertEquals(Arrays.asList(fragment.speedSeries), fragment.speedDataset.series);
		assertEquals(Arrays.asList(0.0, 10.0, 12.0, 11.0), fragment.speedSeries.y);
		assertEquals(Arrays.asList(0.0, 0.5, 1.0, 1.5), fragment.speedSeries.x);

		fragment.btGrafico2.performClick();
		// Each zone's share of the ten segments between the eleven samples.
		assertEquals(Arrays.asList(0.1, 0.2, 0.3, 0.4), ((PieChart) fragment.rhythmView.chart).dataset.values);
		assertEquals(View.VISIBLE, fragment.chartLayout2.getVisibility());

		fragment.btGrafico3.performClick();
		assertEquals(Arrays.asList(fragment.heartRateSeries), fragment.heartRateDataset.series);
		assertEquals(Arrays.asList(0.0, 140.0, 150.0, 160.0), fragment.heartRateSeries.y);
		assertEquals(135.0, fragment.heartRateRenderer.yAxisMin, 0);
		assertEquals(180.0, fragment.heartRateRenderer.yAxisMax, 0);

		// Without heart rate its chart button is gone.
		fragment = show(new RisultatoGraficiFragment(), args(run(3, 0)));
		assertEquals(View.GONE, fragment.btGrafico3.getVisibility());
		assertEquals(1, fragment.heartRateSeries.y.size());
	}

	@Test
	public void mapTabDrawsTheRouteAndFitsTheCamera() {
		RisultatoMappaFragment fragment = show(new RisultatoMappaFragment(), args(run(3, 0)));
		GoogleMap map = fragment.mapFragmentHandle;

		assertEquals(1, map.polylines.size());
		assertEquals(11, map.polylines.get(0).points.size());
		assertEquals(45.010, map.polylines.get(0).points.get(10).latitude, 1e-9);
		// Every second point but the last goes into the bounds.
		LatLngBounds bounds = map.camera.bounds;
		assertEquals(45.0, bounds.southwest.latitude, 1e-9);
		assertEquals(45.008, bounds.northeast.latitude, 1e-9);
		assertEquals(9.004, bounds.northeast.longitude, 1e-9);
		assertEquals(40, map.camera.padding);
	}

	@Test
	public void runMapDrawsTheRouteAsLocationsArrive() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MapFragment fragment = show(new MapFragment(), null, activity);

		for (int i = 0; i < 3; i++) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(45 + i * 0.001);
			location.setLongitude(9);
			location.setSpeed(3);
			location.setTime(i * 10000L);
			shadowOf(locationManager).simulateLocation(location);
		}
		shadowOf(Looper.getMainLooper()).idle();

		// The first fix only places the marker; each later one adds a segment and follows it.
		GoogleMap map = fragment.map;
		assertTrue(map.polylines.size() >= 2);
		assertEquals(4, map.polylines.get(map.polylines.size() - 1).points.size());
		assertEquals(45.002, map.camera.position.target.latitude, 1e-9);
		assertEquals(1, map.markers.size());
	}
}
