/*
 * Forwards navigation drawer selections to AllenamentoActivity.onNavigationItemSelected and
 * returns true, so NavigationView shows the tapped item as selected whatever the activity does.
 */
package com.app.intervaltraining;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class MenuItemListener implements NavigationView.OnNavigationItemSelectedListener {
	final AllenamentoActivity activity;

	MenuItemListener(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		activity.onNavigationItemSelected(menuItem);
		return true;
	}
}
