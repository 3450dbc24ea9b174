/*
 * Close button of the not-enough-space dialog shown by CopyAllClickListener; it only cancels the
 * dialog, so no copy starts.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.DialogInterface;

class SpaceDialogCloseListener implements DialogInterface.OnClickListener {
	final CopyAllClickListener copyAllListener;

	SpaceDialogCloseListener(CopyAllClickListener a) {
		this.copyAllListener = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
