/*
 * Calls notifyListener on the held Intro5 each time its view is clicked.
 */
package com.app.intervaltraining;

import android.view.View;

class Intro5NextClickListener implements View.OnClickListener {
    final Intro5 intro;
    
    Intro5NextClickListener(final Intro5 intro) {
        super();
        this.intro = intro;
    }
    
    public void onClick(final View view) {
        this.intro.notifyListener();
    }
}
