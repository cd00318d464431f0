/*
 * Builds the workout analysis screen. In the background, loadAnalysis computes distances, pulse
 * averages, splits, calories and pace statistics into fields of the RisultatoAllenamento activity.
 * It then puts them into one Bundle that is set on four fragments. On the UI thread, setupPager
 * places those fragments in the ViewPager, hooks up the page listener and the four tab buttons,
 * stops progress updates and swaps the progress bar for the pager. The activity object is the
 * state that every step reads and writes.
 */
package com.app.intervaltraining;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

class LoadAnalysisTask extends AsyncTask<String, Void, String> {
	final RisultatoAllenamento activity;

	LoadAnalysisTask(RisultatoAllenamento activity) {
		super();
		this.activity = activity;
	}

	protected String doInBackground(String... params) {
		return loadAnalysis(params);
	}

	protected void onPostExecute(String result) {
		setupPager(result);
	}

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(Void... params) {
		reportProgress(params);
	}

	protected String loadAnalysis(String[] params) {
		activity.stampTrainingDate();
		// With more than four time samples, distanceArray gets 2n−4 slots (10 samples give 16),
		// and tempoTotale is recomputed. With four or fewer samples it gets 2n slots (3 give 6),
		// and the stored tempoTotale is kept.
		if (activity.trainingData.sizeTempi() > 4) {
			activity.distanceArray = new double[activity.trainingData.sizeTempi() * 2 - 4];
			// tempoTotale is the last sample minus the first, divided by 1000; for example, 65000
			// and 5000 give 60.
			activity.trainingData.tempoTotale = (activity.trainingData.getTempo(activity.trainingData.sizeTempi() - 1) - activity.trainingData.getTempo(0)) / 1000L;
		} else {
			activity.distanceArray = new double[activity.trainingData.sizeTempi() * 2];
		}
		// Calcolo le distanze dalle coordinate.
		activity.computeDistances(activity.trainingData.coordLat,
				activity.trainingData.coordLong);
		// Assegno le pulsazioni.
		activity.computeAveragePulse(activity.trainingData.elencoPulsazioni);

		// Splits are computed only with at least two coordinates. The counters and splitIndices
		// are reset first, so the pass starts from zero with an empty index list.
		if (activity.trainingData.sizeCoord() > 1) {
			activity.accumulatedKm = 0;
			activity.segmentTime = 0;
			activity.segmentIndex = 0;
			activity.splitIndices.clear();
			// tipoAll selects the split mode. Mode 1 splits by the workout's arrayDurata, while
			// modes 2 and 3 seed splitIndices with 1 before their passes. Any other value leaves
			// the splits empty.
			if (activity.trainingData.allenamento.tipoAll == 1) {
				activity.alignSplitsToStart(activity.trainingData.allenamento.arrayDurata);
				activity.splitByTime(activity.trainingData.allenamento.arrayDurata);
				activity.computeSplitDistances();
			} else if (activity.trainingData.allenamento.tipoAll == 2) {
				activity.splitIndices.add(1);
				activity.splitByDistance();
				activity.computeSplitTimes();
			} else if (activity.trainingData.allenamento.tipoAll == 3) {
				activity.splitIndices.add(1);
				activity.splitEveryKm();
				activity.computeIntervalDurations();
			}
			// Heart rates per split are averaged only when pulsazioniMedie is non-zero.
			if (activity.trainingData.pulsazioniMedie != 0)
				activity.computeAverageHeartRates();
		}
		// These index passes use the same tipoAll values but run even with fewer than two
		// coordinates.
		if (activity.trainingData.allenamento.tipoAll == 1) {
			activity.computeKmIndexes();
		} else if (activity.trainingData.allenamento.tipoAll == 2) {
			activity.computeIntervalIndexes();
		} else if (activity.trainingData.allenamento.tipoAll == 3) {
			activity.computeKmMarkers();
		}
		activity.loadPaceZones();
		//CALCOLO LE CALORIE.
		activity.trainingData.calorie = activity.calculator.applyBonus(activity.weightFactor,
				activity.trainingData.distanzaTotale,
				activity.paceLimit);
		//CALCOLO I TEMPI IMPIEGATI A FARE I K.
		activity.computeLapTimes(activity.trainingData.tempi);
		//PRENDO IL VALORE DELLA VELOCITA MASSIMA.
		double maxVel = activity.computePaceStats();
		// One Bundle instance is set on all four fragments, so they share the same argument
		// object.
		Bundle args = new Bundle();
		args.putSerializable("datiAllenamento", activity.trainingData);
		args.putSerializable("arrayVelocita", activity.paceZones);
		args.putSerializable("arrayDistanzaGrafico", activity.distanceMarks);
		args.putSerializable("arrayVelocitaGrafico", activity.paceMarks);
		args.putSerializable("arrayPulsazioniGrafico", activity.heartRateMarks);
		args.putSerializable("arrayCountColori", activity.zoneCounts);
		args.putSerializable("velocitaMax", maxVel);
		// The fragments are only created here, on the worker thread; setupPager later hands
		// activity.fragments to the pager adapter.
		Fragment fragment1 = Fragment.instantiate(activity.context,
				RisultatoStatFragment.class.getName());
		fragment1.setArguments(args);
		Fragment fragment2 = Fragment.instantiate(activity.context,
				RisultatoIntFragment.class.getName());
		fragment2.setArguments(args);
		Fragment fragment3 = Fragment.instantiate(activity.context,
				RisultatoGraficiFragment.class.getName());
		fragment3.setArguments(args);
		Fragment fragment4 = Fragment.instantiate(activity.context,
				RisultatoMappaFragment.class.getName());
		fragment4.setArguments(args);
		// The add order matches the page numbers the tab listeners request: Stat 0, Int 1, Grafici
		// 2, Mappa 3.
		activity.fragments.add(fragment1);
		activity.fragments.add(fragment2);
		activity.fragments.add(fragment3);
		activity.fragments.add(fragment4);
		// The returned string goes to setupPager, which does not read it.
		return "Executed";
	}

	protected void reportProgress(Void[] values) {
	}

	/**
	 * Runs on the UI thread after loadAnalysis, so activity.fragments already holds the four
	 * fragments.
	 */
	protected void setupPager(String s) {
		activity.pagerAdapter = new FragmentsPagerAdapter(activity.getSupportFragmentManager(), activity.fragments);

		activity.viewPager = (ViewPager) activity.findViewById(R.id.pagerRisultato);
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setOnPageChangeListener(new AnalysisPageChangeListener(this));
		//IMPOSTIAMO I BOTTONI CHE COMANDANO LA NAVIGAZIONE NEI TAB.
		Button buttonStat = (Button) activity.findViewById(R.id.buttonStat);
		buttonStat.setOnClickListener(new SelectAnalysisStatListener(this));
		Button buttonInt = (Button) activity.findViewById(R.id.buttonInt);
		buttonInt.setOnClickListener(new SelectAnalysisIntListener(this));
		Button buttonGrafici = (Button) activity.findViewById(R.id.buttonGrafici);
		buttonGrafici.setOnClickListener(new SelectAnalysisGraficiListener(this));
		Button buttonMap = (Button) activity.findViewById(R.id.buttonMap);
		buttonMap.setOnClickListener(new SelectAnalysisMappaListener(this));


		// Setting enabled to false stops ProgressLoopRunnable from posting further updates.
		activity.enabled = false;
		// The progress bar is hidden and the pager shown only after the adapter and listeners are
		// in place.
		activity.progressBar.setVisibility(View.GONE);
		activity.viewPager.setVisibility(View.VISIBLE);
		activity.loadTask.cancel(true);
	}
}
