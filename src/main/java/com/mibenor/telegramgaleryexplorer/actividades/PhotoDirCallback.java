/*
 * Takes the directory chosen in the photo picker, stores it in the settings activity's shared
 * selectedDir, and shows it in the photo text view, which is what OK returns.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

class PhotoDirCallback implements DirectoryPickListener {
	final PhotoDirClickListener clickListener;
	private final TextView dirFoto;

	PhotoDirCallback(PhotoDirClickListener a, TextView dirFoto) {
		this.clickListener = a;
		this.dirFoto = dirFoto;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		clickListener.activity.selectedDir = directory;
		dirFoto.setText(clickListener.activity.selectedDir);
	}
}
