/*
 * Stores the index of the chosen dialog item as activity.filterType, closes the dialog, turns
 * cleanupEnabled off and reloads the list with a LoadTask.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class SortChoiceListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	SortChoiceListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.filterType = which;
		dialog.cancel();
		activity.cleanupEnabled = false;
		LoadTask task = new LoadTask(activity);
		task.execute(new String[0]);
	}
}
