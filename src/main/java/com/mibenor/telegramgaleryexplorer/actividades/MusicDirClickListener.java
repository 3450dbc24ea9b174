/*
 * Starts a directory picker for the music destination, using the activity's recursive flag and a
 * callback that writes the choice into the music text view.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.View;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPicker;

class MusicDirClickListener implements View.OnClickListener {
	final AjustesActivity activity;
	private final TextView dirMusica;

	MusicDirClickListener(AjustesActivity a, TextView dirMusica) {
		this.activity = a;
		this.dirMusica = dirMusica;
	}

	@Override
	public void onClick(View v) {
		DirectoryPicker picker;

		// Cleared first, so setInitialDir below gets the reset value and not the last path picked
		// with any of the four buttons.
		activity.selectedDir = "";

		picker = new DirectoryPicker(activity.context,
				new MusicDirCallback(this, dirMusica));
		picker.setRecursive(activity.recursive);
		picker.setInitialDir(activity.selectedDir);
	}
}
