package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to index one file. scan() connects, and the scan starts in the connected
 * callback.
 */
public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
	final StartActivity activity;
	private MediaScannerConnection scanner;
	private String path;
	private String mimeType;

	public MediaScanNotifier(StartActivity a, Context context, String file,
			String mimeType) {
		this.activity = a;
		this.path = file;
		this.mimeType = mimeType;
		if (this.mimeType == null) {
			this.mimeType = "*/*";
		}
		scanner = new MediaScannerConnection(context, this);
	}

	public void scan() {
		scanner.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		// scanFile is only valid once connected, which is why it is called here.
		scanner.scanFile(path, mimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// The connection serves one file, so it is released once that file is scanned.
		scanner.disconnect();
	}
}
