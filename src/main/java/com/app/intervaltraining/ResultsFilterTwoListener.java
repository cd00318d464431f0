/*
 * Applies results filter 2 when clicked, then sets filterSelected to 1, as each filter listener
 * does.
 */
package com.app.intervaltraining;

import android.view.View;

class ResultsFilterTwoListener implements View.OnClickListener {

    final ElencoRisultatiAllenamenti elencoRisultati;

    ResultsFilterTwoListener(final ElencoRisultatiAllenamenti elencoR){
        this.elencoRisultati = elencoR;
    }

    @Override
    public void onClick(final View v) {

        // applyFilter still sees the previous flag value.
        elencoRisultati.applyFilter(2);
        elencoRisultati.filterSelected = 1;
    }
}
