package com.app.intervaltraining;

import android.view.MenuItem;

/**
 * Hands every navigation menu selection to handleNavigationItem and always reports it as handled.
 */
class ResultsMenuItemListener implements android.support.design.widget.ap {

    final ElencoRisultatiAllenamenti elencoRisultati;

    ResultsMenuItemListener(final ElencoRisultatiAllenamenti elencoR){
        this.elencoRisultati = elencoR;
    }


    @Override
    public boolean a(final MenuItem item) {

        elencoRisultati.handleNavigationItem(item);

        return true;
    }


}
