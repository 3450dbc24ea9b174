package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. The activity is left unchanged.
 */
class StartCancelListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	StartCancelListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
