/*
 * Caches the three text views and the background layout of a RisultatiAdapter row.
 */
package com.app.intervaltraining;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RisultatoViewHolder {
	TextView nomeRisultato;
	TextView nomeAllenamento;
	TextView durata;
	LinearLayout sfondo; 
}
