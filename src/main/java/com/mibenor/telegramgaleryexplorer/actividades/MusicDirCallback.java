package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

/**
 * Stores the picked directory in the settings activity and shows it in the music field.
 */
class MusicDirCallback implements DirectoryPickListener {
	final MusicDirClickListener activity;
	private final TextView dirMusica;

	MusicDirCallback(MusicDirClickListener a, TextView dirMusica2) {
		this.activity = a;
		this.dirMusica = dirMusica2;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		activity.activity.selectedDir = directory;
		dirMusica.setText(activity.activity.selectedDir);
	}
}
