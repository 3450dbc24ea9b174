/*
 * Closes the settings screen with RESULT_CANCELED and no data intent, so the caller gets no
 * directory changes.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.Activity;
import android.view.View;

class CancelSettingsClickListener implements View.OnClickListener {
	final AjustesActivity activity;

	CancelSettingsClickListener(AjustesActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, null);
		activity.finish();
	}
}
