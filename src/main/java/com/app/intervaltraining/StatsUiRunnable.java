package com.app.intervaltraining;

import android.view.View;
import android.widget.TextView;

/**
 * Looks up the statistics views and writes time, distance, speeds, pace, calories and heart rate.
 */
class StatsUiRunnable implements Runnable {
	final RisultatoStatFragment fragment;

	StatsUiRunnable(RisultatoStatFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// Also run from StatsLoadTask, so the lookups repeat each time.
		View view = fragment.statsView;
		DatiAllenamento dati = fragment.datiAllenamento;

		fragment.timeText = (TextView) view.findViewById(R.id.textTempoTotale);
		fragment.distanceText = (TextView) view.findViewById(R.id.textDistanzaTotale);
		fragment.averageText = (TextView) view.findViewById(R.id.textVelocitaMedia);
		fragment.speedText = (TextView) view.findViewById(R.id.textVelocitaMax);
		fragment.paceText = (TextView) view.findViewById(R.id.textPassoMedio);
		fragment.caloriesText = (TextView) view.findViewById(R.id.textCalorie);
		fragment.heartRateText = (TextView) view.findViewById(R.id.textPulsazioniMedie);

		fragment.updateTimeText(fragment.hours, fragment.minutes, fragment.seconds);
		fragment.distanceText.setText(String.format("%.2f", dati.distanzaTotale) + " "
				+ fragment.activity.getString(R.string.Km));
		// %.1f uses the default locale: 12 shows "12.0", or "12,0" in some locales.
		fragment.averageText.setText(String.format("%.1f", fragment.totalSpeed) + " km/h");
		// The highest speed comes with the arguments, as the charts tab reads it.
		Double maxSpeed = (Double) fragment.getArguments().getSerializable("velocitaMax");
		// If the argument is missing, %.1f prints "null".
		fragment.speedText.setText(String.format("%.1f", maxSpeed) + " km/h max");
		fragment.paceText.setText(new IntervalCalculator().formatPace(fragment.totalSpeed) + " min/km");
		// %.0f rounds half up: 251.5 kcal shows 252.
		fragment.caloriesText.setText(String.format("%.0f", dati.calorie) + " kcal");

		// An average of zero means no heart-rate sensor was used.
		if (dati.pulsazioniMedie == 0)
			fragment.heartRateText.setVisibility(View.GONE);
		else
			fragment.heartRateText.setText(String.format("%.0f", dati.pulsazioniMedie) + " bpm");
	}
}
