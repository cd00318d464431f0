/*
 * Click handler that finishes the summary screen and opens ElencoRisultatiAllenamenti, so going
 * back from the list does not return here.
 */
package com.app.intervaltraining;

import android.content.Intent;
import android.view.View;

class OpenWorkoutListListener implements View.OnClickListener {
    final RiepilogoRisultatoAllenamento activity;

    OpenWorkoutListListener(RiepilogoRisultatoAllenamento activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
        Intent intent = new Intent(activity.context, ElencoRisultatiAllenamenti.class);
        activity.startActivity(intent);
    }

}
