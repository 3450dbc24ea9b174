/*
 * Opens the main popup menu, anchored to the menu image, and sends each chosen item to
 * StartActivity.onOptionsItemSelected through MenuItemSelectListener. Popup items and options-menu
 * items therefore share one handler.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.annotation.SuppressLint;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.mibenor.telegramgaleryexplorer.R;

class MenuButtonClickListener implements ImageView.OnClickListener {
	final StartActivity activity;
	private final ImageView imgMenu;

	MenuButtonClickListener(StartActivity a, ImageView imgMenu) {
		this.activity = a;
		this.imgMenu = imgMenu;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		PopupMenu menu = new PopupMenu(activity, imgMenu);
		MenuInflater inflater = menu.getMenuInflater();
		inflater.inflate(R.menu.menu_principal, menu.getMenu());

		menu.setOnMenuItemClickListener(new MenuItemSelectListener(this));
		menu.show();
	}
}
