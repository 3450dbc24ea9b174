/*
 * Takes the directory chosen in the music picker, stores it in the settings activity's shared
 * selectedDir, and shows it in the music text view, which is what OK returns.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

class MusicDirCallback implements DirectoryPickListener {
	final MusicDirClickListener clickListener;
	private final TextView dirMusica;

	MusicDirCallback(MusicDirClickListener a, TextView dirMusica) {
		this.clickListener = a;
		this.dirMusica = dirMusica;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		clickListener.activity.selectedDir = directory;
		dirMusica.setText(clickListener.activity.selectedDir);
	}
}
