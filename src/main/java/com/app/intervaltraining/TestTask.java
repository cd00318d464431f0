package com.app.intervaltraining;

import android.os.AsyncTask;

/**
 * Works out the four zones once the test is over: the distance run in the timed interval gives
 * four speeds, each with its pace, and both lists are saved for the workouts to read.
 */
class TestTask extends AsyncTask<String, Void, String> {
	/**
	 * The test screen this task reads the track from, fills the zone lists of and saves through.
	 */
	final StartTest test;
	IntervalCalculator calculator = new IntervalCalculator();

	TestTask(StartTest test) {
		this.test = test;
	}

	@Override
	protected void onPreExecute() {
		// The test is over: no fix is added while the track is read.
		test.gps.stopTracking();
	}

	@Override
	protected String doInBackground(String... params) {
		// computeSplits reads the coordinates from dati, so dati must hold the recorded track.
		test.dati = test.gps.getTraining();
		test.distances = test.computeSplits(test.dati);
		// One target speed per split in km/h, the unit formatPace reads.
		test.minKm = test.computeTargetPaces(test.distances);
		// Each speed is stored as "12.0" beside its pace "5:00", as the other zone settings are.
		for (int i = 0; i < test.minKm.size(); i++) {
			test.velocita.add(String.valueOf(test.minKm.get(i)));
			test.passo.add(calculator.formatPace(test.minKm.get(i)));
		}
		test.saveSpeedAndSteps(test.velocita, test.passo);

		return "Executed";
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the main thread once the zones are saved, so the chronometer stops only after
		// that.
		test.chronometer.stop();
	}
}
