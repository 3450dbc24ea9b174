package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

/**
 * Stores the picked directory in the settings activity and shows it in the photo field.
 */
class PhotoDirCallback implements DirectoryPickListener {
	final PhotoDirClickListener activity;
	private final TextView dirFoto;

	PhotoDirCallback(PhotoDirClickListener a, TextView dirFoto2) {
		this.activity = a;
		this.dirFoto = dirFoto2;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		activity.activity.selectedDir = directory;
		dirFoto.setText(activity.activity.selectedDir);
	}
}
