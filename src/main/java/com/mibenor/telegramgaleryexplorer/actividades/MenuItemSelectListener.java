/*
 * Passes a popup menu selection to the owning StartActivity's onOptionsItemSelected and returns
 * that result, which tells PopupMenu whether the click was handled.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemSelectListener implements PopupMenu.OnMenuItemClickListener {
	final MenuButtonClickListener menuButtonListener;

	MenuItemSelectListener(MenuButtonClickListener a) {
		this.menuButtonListener = a;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return menuButtonListener.activity.onOptionsItemSelected(item);
	}
}
