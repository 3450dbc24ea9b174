/*
 * Opens the tapped list entry in another app. The row position indexes activity.paths, the MIME
 * type comes from the file name, and an ACTION_VIEW intent is started. Entries with a null MIME
 * type are ignored, and a toast appears when no installed app can open the file.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mibenor.telegramgaleryexplorer.R;

import java.io.File;

class OpenFileItemClickListener implements AdapterView.OnItemClickListener {
	final LoadTask scanTask;

	OpenFileItemClickListener(LoadTask s) {
		this.scanTask = s;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			File f = new File(scanTask.activity.paths.get(position));
			String mimeType = scanTask.activity.getMimeType(f.getName());
			if (mimeType != null) {
				i.setDataAndType(Uri.fromFile(f), mimeType);
				scanTask.activity.startActivity(i);
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.scanTask.activity, R.string.noAppOpen,
					Toast.LENGTH_LONG).show();
		}
	}
}
