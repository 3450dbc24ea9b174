/*
 * Dialog button handler that cancels its dialog and changes nothing else on StartActivity.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class StartCancelListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	StartCancelListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
