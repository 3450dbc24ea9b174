/*
 * Copies each file in activity.paths on a background thread into the directory set for its type,
 * and skips names already present there. onPreExecute turns activity.totalSize into KB and opens
 * the shared activity.progressDialog with that max. The copy loop publishes a running KB count,
 * which updateProgress writes into the dialog together with the number of paths handled.
 * showResult closes the dialog and shows a success toast, or an error toast if any IOException
 * occurred.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.mibenor.telegramgaleryexplorer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies every path into the directory for its file type. Progress is in KB against
 * activity.totalSize.
 */
class CopyAllFilesTask extends AsyncTask {
	/**
	 * Set by any IOException; the loop still goes on with the next path, and the flag only chooses
	 * the final toast.
	 */
	private boolean hasError;
	private int copiedCount;
	/**
	 * Running total in KB, not bytes, checked against the dialog max that comes from totalSize.
	 */
	private int bytesCopied;
	final StartActivity activity;

	CopyAllFilesTask(StartActivity a) {
		this.activity = a;
	}

	protected Integer copyAllFiles(String... files) {
		String path;
		int type = 0;

		byte[] buffer = new byte[1024];
		int length;

		String baseDirString = null;

		for (int i = 0; i < activity.paths.size(); i++) {
			// Types 1 to 4 pick the activity's video, photo, music or other directory.
			type = activity.getFileType(activity.paths.get(i));
			if (type == 1)
				baseDirString = activity.videoDir;
			if (type == 2)
				baseDirString = activity.photoDir;
			if (type == 3)
				baseDirString = activity.musicDir;
			if (type == 4)
				baseDirString = activity.otherDir;

			File out = new File(baseDirString);
			// mkdir creates only the last path level, so the parent of the chosen directory has to
			// exist for this to succeed.
			if (!out.isDirectory()) {
				out.mkdir();
			}

			// Counted before the existence check, so the n/total message includes paths that are
			// missing or unreadable.
			this.copiedCount++;

			path = activity.paths.get(i);

			if (path != null) {
				File original = new File(path);
				if (original.exists() && original.canRead()) {

					String dest = baseDirString + "/" + original.getName();

					File destino = new File(dest);
					try {
						// Files already present are not copied, but their size is still counted,
						// so progress can reach the max set from totalSize.
						if (!destino.exists()) {

							destino.createNewFile();

							// Both streams are closed even when a read or write fails.
							try (InputStream in = new FileInputStream(path);
									OutputStream out2 = new FileOutputStream(dest)) {
								while ((length = in.read(buffer)) > 0) {
									// A full 1024-byte read adds 1 and a shorter read adds 0. For
									// example, a 2500-byte file read as 1024, 1024 and 452 bytes
									// adds 2, matching 2500 / 1024 = 2.
									this.bytesCopied += (length / 1024);
									out2.write(buffer, 0, length);
									publishProgress(new Integer[]{this.bytesCopied});
								}
							}
							// By this point the try block has closed both streams, so the scanner
							// indexes the finished copy.
							MediaScanNotifier msn = new MediaScanNotifier(
									this.activity, this.activity, dest,
									activity.getMimeType(dest));
							msn.scan();

						} else {
							this.bytesCopied += original.length() / 1024;
							publishProgress(new Integer[]{this.bytesCopied});
						}
					} catch (IOException e) {
						this.hasError = true;
					}

				}
			}
		}
		// Always 0; the outcome reaches showResult through hasError.
		return 0;
	}

	protected void showResult(Integer result) {
		activity.progressDialog.dismiss();
		if (!this.hasError) {
			Toast.makeText(this.activity, R.string.copyOKs, Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(this.activity, R.string.CopyError, Toast.LENGTH_LONG)
					.show();
		}
	}

	protected void updateProgress(Integer... values) {
		int i = values[0];

		this.activity.progressDialog.setProgress(i);
		this.activity.progressDialog.setMessage(String.valueOf(this.copiedCount) + "/" + String.valueOf(this.activity.paths.size()));

	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.copyAllFiles((String[]) params);
	}

	@Override
	protected void onPostExecute(Object res) {
		this.showResult((Integer) res);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPreExecute() {
		this.hasError = false;
		this.bytesCopied = 0;

		// Converted in place to KB so it matches bytesCopied; CopyAllClickListener recomputes it
		// from 0 before each run.
		this.activity.totalSize = this.activity.totalSize / 1024;

		this.activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setTitle(activity
				.getString(R.string.copiandoTodo));
		this.activity.progressDialog.setMessage("Copiando...");
		this.activity.progressDialog.setCancelable(false);
		this.activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.activity.progressDialog.setMax((int) this.activity.totalSize);
		this.activity.progressDialog.setProgress(0);
		// setProgressNumberFormat exists only from API 11, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.activity.progressDialog
					.setProgressNumberFormat("%1d KB / %2d KB");
		}
		this.activity.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		this.updateProgress((Integer[]) values);
	}
}
