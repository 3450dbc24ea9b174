/*
 * Starts a directory picker for the other-files destination, using the activity's recursive flag
 * and a callback that writes the choice into the other text view.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.View;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPicker;

class OtherDirClickListener implements View.OnClickListener {
	final AjustesActivity activity;
	private final TextView dirOtros;

	OtherDirClickListener(AjustesActivity a, TextView dirOtros) {
		this.activity = a;
		this.dirOtros = dirOtros;
	}

	@Override
	public void onClick(View v) {
		DirectoryPicker picker;

		// Cleared first, so setInitialDir below gets the reset value and not the last path picked
		// with any of the four buttons.
		activity.selectedDir = "";

		picker = new DirectoryPicker(activity.context, new OtherDirCallback(
				this, dirOtros));
		picker.setRecursive(activity.recursive);
		picker.setInitialDir(activity.selectedDir);
	}
}
