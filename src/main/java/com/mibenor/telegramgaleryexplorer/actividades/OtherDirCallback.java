/*
 * Takes the directory chosen in the other-files picker, stores it in the settings activity's
 * shared selectedDir, and shows it in the other text view, which is what OK returns.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

class OtherDirCallback implements DirectoryPickListener {
	final OtherDirClickListener clickListener;
	private final TextView dirOtros;

	OtherDirCallback(OtherDirClickListener a, TextView dirOtros) {
		this.clickListener = a;
		this.dirOtros = dirOtros;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		clickListener.activity.selectedDir = directory;
		dirOtros.setText(clickListener.activity.selectedDir);
	}
}
