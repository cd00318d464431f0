/*
 * Applies results filter 1 when clicked, then records filterSelected as 1.
 */
package com.app.intervaltraining;

import android.view.View;

class ResultsFilterOneListener implements View.OnClickListener {

    final ElencoRisultatiAllenamenti elencoRisultati;

    ResultsFilterOneListener(final ElencoRisultatiAllenamenti elencoR){
        this.elencoRisultati = elencoR;
    }

    @Override
    public void onClick(final View v) {

        // applyFilter runs before the flag is set, so it sees the previous value of
        // filterSelected.
        elencoRisultati.applyFilter(1);
        elencoRisultati.filterSelected = 1;
    }


}
