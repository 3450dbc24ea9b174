/*
 * Returns the four directories now shown in the settings text views to the caller with RESULT_OK,
 * then closes the settings screen. The extra keys are the same ones AjustesActivity.onCreate
 * reads, so the names match in both directions.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class SaveSettingsClickListener implements View.OnClickListener {
	final AjustesActivity activity;
	private final TextView dirVideo;
	private final TextView dirFoto;
	private final TextView dirMusica;
	private final TextView dirOtros;

	SaveSettingsClickListener(AjustesActivity a, TextView dirVideo, TextView dirFoto, TextView dirMusica, TextView dirOtros) {
		this.activity = a;
		this.dirVideo = dirVideo;
		this.dirFoto = dirFoto;
		this.dirMusica = dirMusica;
		this.dirOtros = dirOtros;
	}

	@Override
	public void onClick(View v) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("dirVideo", dirVideo.getText().toString());
		returnIntent.putExtra("dirFoto", dirFoto.getText().toString());
		returnIntent.putExtra("dirMusica", dirMusica.getText().toString());
		returnIntent.putExtra("dirOtros", dirOtros.getText().toString());

		activity.setResult(Activity.RESULT_OK, returnIntent);
		activity.finish();
	}
}
