/*
 * Starts a directory picker for the photo destination, using the activity's recursive flag and a
 * callback that writes the choice into the photo text view.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.View;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPicker;

class PhotoDirClickListener implements View.OnClickListener {
	final AjustesActivity activity;
	private final TextView dirFoto;

	PhotoDirClickListener(AjustesActivity a, TextView dirFoto) {
		this.activity = a;
		this.dirFoto = dirFoto;
	}

	@Override
	public void onClick(View v) {
		DirectoryPicker picker;
		
		// Cleared first, so setInitialDir below gets the reset value and not the last path picked
		// with any of the four buttons.
		activity.selectedDir = "";
		
		picker = new DirectoryPicker(activity.context, new PhotoDirCallback(this, dirFoto));
		picker.setRecursive(activity.recursive);
		picker.setInitialDir(activity.selectedDir);
	}
}
