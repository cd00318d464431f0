/*
 * Forwards every NavigationView item selection to the results activity's handleNavigationItem.
 */
package com.app.intervaltraining;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class ResultsMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final ElencoRisultatiAllenamenti elencoRisultati;

    ResultsMenuItemListener(final ElencoRisultatiAllenamenti elencoR){
        this.elencoRisultati = elencoR;
    }


    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {

        elencoRisultati.handleNavigationItem(item);

        // Returning true tells NavigationView to show the item as selected, whatever the handler
        // did with it.
        return true;
    }


}
