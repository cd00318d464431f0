/*
 * Applies results filter 3 when clicked and sets filterSelected to 1, the same value the other
 * filter listeners store, so the flag cannot tell the filters apart.
 */
package com.app.intervaltraining;

import android.view.View;

class ResultsFilterThreeListener implements View.OnClickListener {

    final ElencoRisultatiAllenamenti elencoRisultati;

    ResultsFilterThreeListener(final ElencoRisultatiAllenamenti elencoR){

        this.elencoRisultati = elencoR;
    }

    @Override
    public void onClick(final View v) {

        // The flag is written after applyFilter returns.
        elencoRisultati.applyFilter(3);
        elencoRisultati.filterSelected = 1;
    }

}
