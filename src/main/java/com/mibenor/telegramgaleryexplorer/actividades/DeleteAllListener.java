/*
 * Deletes every file in activity.paths without checking each delete result, then starts a LoadTask
 * so the activity reloads its list.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

import java.io.File;

class DeleteAllListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	DeleteAllListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < activity.paths.size(); i++) {
			File f = new File(activity.paths.get(i));
			f.delete();
		}
		LoadTask task = new LoadTask(activity);
		task.execute(new String[0]);
	}
}
