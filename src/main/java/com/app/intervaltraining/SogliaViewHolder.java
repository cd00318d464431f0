/*
 * Caches the soglia, passo and velocita text views of one SogliaAdapter row.
 */
package com.app.intervaltraining;

import android.widget.TextView;

public class SogliaViewHolder {
	TextView soglia;
	TextView passo;
	TextView velocita;

}
