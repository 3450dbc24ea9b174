package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Passes popup item clicks to the activity's options handler.
 */
class MenuItemSelectListener implements PopupMenu.OnMenuItemClickListener {
	final MenuButtonClickListener activity;

	MenuItemSelectListener(MenuButtonClickListener a) {
		this.activity = a;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The result tells PopupMenu whether the click was consumed.
		return activity.activity.onOptionsItemSelected(item);
	}
}
