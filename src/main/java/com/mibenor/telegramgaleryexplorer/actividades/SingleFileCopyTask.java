/*
 * Copies one file on a background thread while a 0 to 100 percent progress dialog is shown, then
 * asks the media scanner to index the copy and shows a toast with the outcome. execute takes the
 * source File and then the destination File; showResult treats code 0 as success and any other
 * code as failure.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mibenor.telegramgaleryexplorer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class SingleFileCopyTask extends AsyncTask {
	final StartActivity activity;

	SingleFileCopyTask(StartActivity a) {
		this.activity = a;
	}

	/**
	 * Result codes: 0 means copied, 1 a null path, 2 a missing source, 3 an existing destination,
	 * and 10 an IOException.
	 */
	protected Integer copyFile(File... params) {
		File destino = null;
		File original = null;
		String sourceFilePath = null;
		String destinationFilePath = null;
		int total = 0;

		long size = 0;

		original = params[0];
		destino = params[1];

		sourceFilePath = original.getPath();
		// Each %20 in the destination becomes a space, so "My%20Files/a.jpg" is written as "My
		// Files/a.jpg".
		destinationFilePath = destino.getPath().replace("%20", " ");

		try {

			if (sourceFilePath != null && destinationFilePath != null) {
				if (!new File(sourceFilePath).exists())
					return 2;
				destino = new File(destinationFilePath);
				// An existing destination is never overwritten; the copy stops with code 3.
				if (destino.exists())
					return 3;
				size = original.length();

				destino.createNewFile();

				byte[] buffer = new byte[1024];
				int length;

				// Both streams are closed even when a read or write fails.
				try (InputStream in = new FileInputStream(sourceFilePath);
						OutputStream out = new FileOutputStream(destinationFilePath)) {
					// copy the file content in bytes
					while ((length = in.read(buffer)) > 0) {
						// Adds the bytes read. A 1500-byte file reports 68, then 100. An empty
						// file never enters the loop, so a size of 0 is never divided by.
						total += length;
						out.write(buffer, 0, length);
						// Multiplying by 1.0 first makes the arithmetic double, so a total of
						// 30,000,000 bytes times 100 does not overflow int before the division.
						int per = (int) (1.0 * total * 100 / size);
						publishProgress(new Integer[]{per});
					}
				}

				// By this point the try block has closed both streams, so the scanner indexes the
				// complete file.
				MediaScanNotifier msn = new MediaScanNotifier(this.activity,
						this.activity, destinationFilePath,
						activity.getMimeType(destinationFilePath));
				msn.scan();

				return 0;
			} else {
				return 1;
			}
		} catch (IOException e) {
			return 10;
		}
	}

	protected void showResult(Integer result) {
		activity.progressDialog.dismiss();
		int msg = result;
		if (msg == 0) {
			Toast.makeText(this.activity, R.string.copyOK, Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(this.activity, R.string.CopyKO, Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void updateProgress(Integer... values) {
		int i = values[0];
		this.activity.progressDialog.setProgress(i);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.copyFile((File[]) params);
	}

	@Override
	protected void onPostExecute(Object res) {
		this.showResult((Integer) res);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		this.updateProgress((Integer[]) values);
	}

	@Override
	protected void onPreExecute() {
		this.activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setMessage(activity
				.getString(R.string.copiando));
		this.activity.progressDialog.setCancelable(false);
		this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Progress values are the percentages computed in copyFile.
		this.activity.progressDialog.setMax(100);
		this.activity.progressDialog.setProgress(0);
		this.activity.progressDialog.show();
	}
}
