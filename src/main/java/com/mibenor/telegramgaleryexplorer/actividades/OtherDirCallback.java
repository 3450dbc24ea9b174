package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

/**
 * Stores the picked directory in the settings activity and shows it in the other-files field.
 */
class OtherDirCallback implements DirectoryPickListener {
	final OtherDirClickListener activity;
	private final TextView dirOtros;

	OtherDirCallback(OtherDirClickListener a, TextView dirOtros2) {
		this.activity = a;
		this.dirOtros = dirOtros2;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		activity.activity.selectedDir = directory;
		dirOtros.setText(activity.activity.selectedDir);
	}
}
