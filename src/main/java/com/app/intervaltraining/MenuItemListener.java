package com.app.intervaltraining;

import android.view.MenuItem;

/**
 * Forwards the navigation selection and always reports it as handled.
 */
class MenuItemListener implements android.support.design.widget.ap {
	final AllenamentoActivity activity;

	MenuItemListener(AllenamentoActivity allenamentoactivity) {
		activity = allenamentoactivity;
	}

	@Override
	public boolean a(MenuItem menuItem) {
		activity.onNavigationItemSelected(menuItem);
		return true;
	}
}
