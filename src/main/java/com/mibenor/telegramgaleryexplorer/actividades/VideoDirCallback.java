package com.mibenor.telegramgaleryexplorer.actividades;

import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.storage.DirectoryPickListener;

/**
 * Stores the picked directory in the settings activity and shows it in the video field.
 */
class VideoDirCallback implements DirectoryPickListener {
	final VideoDirClickListener activity;
	private final TextView dirVideo;

	VideoDirCallback(VideoDirClickListener a, TextView dirVideo2) {
		this.activity = a;
		this.dirVideo = dirVideo2;
	}

	@Override
	public void onDirectoryPicked(String directory) {
		activity.activity.selectedDir = directory;
		dirVideo.setText(activity.activity.selectedDir);
	}
}
