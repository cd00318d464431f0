/*
 * Forwards a click to ElencoAllenamenti.handleButtonClick without passing the view, so every view
 * this is attached to triggers the same action.
 */
package com.app.intervaltraining;

import android.view.View;

class TrainingListClickListener implements View.OnClickListener {

    final ElencoAllenamenti elencoAllenamenti;

    TrainingListClickListener(final ElencoAllenamenti elencoAll){
        this.elencoAllenamenti = elencoAll;
    }

    @Override
    public void onClick(final View v) {

        elencoAllenamenti.handleButtonClick();
    }

}
