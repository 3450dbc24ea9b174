/*
 * Reads the minimum size typed in the dialog into activity.minSize, then reloads the list with a
 * LoadTask.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;
import android.widget.EditText;

class SizeInputListener implements DialogInterface.OnClickListener {
	final StartActivity activity;
	private final EditText input;

	SizeInputListener(StartActivity a, EditText input) {
		this.activity = a;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			// Reset first, so input that does not parse, such as an empty field or "abc", leaves 0
			// and not the old value.
			activity.minSize = 0l;
			activity.minSize = Long.parseLong(input.getText().toString());
		} catch (Exception e) {
		}
		LoadTask task = new LoadTask(activity);
		task.execute(new String[0]);
	}
}
