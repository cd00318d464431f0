/*
 * Calls notifyListener on the held Intro4 each time its view is clicked.
 */
package com.app.intervaltraining;

import android.view.View;

class Intro4NextClickListener implements View.OnClickListener {
    final Intro4 intro;
    
    Intro4NextClickListener(final Intro4 intro) {
        super();
        this.intro = intro;
    }
    
    public void onClick(final View view) {
        this.intro.notifyListener();
    }
}
