/*
 * Passes each navigation drawer choice to the activity's selezionaElementoMenu and returns true,
 * which tells NavigationView to show the item as selected.
 */
package com.app.intervaltraining;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class MenuItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    final IntervalTrainingActivity activity;
    
    MenuItemSelectedListener(final IntervalTrainingActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        this.activity.selezionaElementoMenu(menuItem);
        return true;
    }
}
