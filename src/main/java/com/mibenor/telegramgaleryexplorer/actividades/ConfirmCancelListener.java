/*
 * Dialog button handler that cancels its dialog and changes nothing else on StartActivity.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	ConfirmCancelListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
