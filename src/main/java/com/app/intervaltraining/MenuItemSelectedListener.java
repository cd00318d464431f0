package com.app.intervaltraining;

import android.view.MenuItem;

/**
 * Forwards navigation item selections to the activity and always reports them as handled.
 */
class MenuItemSelectedListener implements android.support.design.widget.ap {
    final IntervalTrainingActivity activity;
    
    MenuItemSelectedListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean a(final MenuItem menuItem) {
        this.activity.selezionaElementoMenu(menuItem);
        return true;
    }
}
