/*
 * Starts a directory picker for the video destination, using the activity's recursive flag and a
 * callback that writes the choice into the video text view.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.view.View;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPicker;

class VideoDirClickListener implements View.OnClickListener {
	final AjustesActivity activity;
	private final TextView dirVideo;

	VideoDirClickListener(AjustesActivity a, TextView dirVideo) {
		this.activity = a;
		this.dirVideo = dirVideo;
	}

	@Override
	public void onClick(View v) {
		DirectoryPicker picker;
		
		// Cleared first, so setInitialDir below gets the reset value and not the last path picked
		// with any of the four buttons.
		activity.selectedDir = "";
		
		picker = new DirectoryPicker(activity.context, new VideoDirCallback(this, dirVideo));
		picker.setRecursive(activity.recursive);
		picker.setInitialDir(activity.selectedDir);
	}
}
