/*
 * Dialog button handler that cancels its dialog and changes nothing else on StartActivity.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class QueryCancelListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	QueryCancelListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
