/*
 * Dialog button handler that closes StartActivity with finish, whichever button was pressed.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	FinishDialogListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.finish();
	}
}
