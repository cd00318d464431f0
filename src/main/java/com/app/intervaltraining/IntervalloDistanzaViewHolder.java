/*
 * Caches the text views and row layout of one IntervalliDistanzaAdapter row, kept as its tag.
 */
package com.app.intervaltraining;

import android.widget.LinearLayout;
import android.widget.TextView;

public class IntervalloDistanzaViewHolder {
	TextView intervallo;
	TextView tempo;
	TextView distanza;
	TextView velocita;
	TextView pulsazioni;
	LinearLayout layoutIntervallo;
}
