/*
 * Takes the directory chosen in the video picker, stores it in the settings activity's shared
 * selectedDir, and shows it in the video text view, which is what OK returns.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

class VideoDirCallback implements DirectoryPickListener {
	final VideoDirClickListener clickListener;
	private final TextView dirVideo;

	VideoDirCallback(VideoDirClickListener a, TextView dirVideo) {
		this.clickListener = a;
		this.dirVideo = dirVideo;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		clickListener.activity.selectedDir = directory;
		dirVideo.setText(clickListener.activity.selectedDir);
	}
}
