/*
 * Click handler for the star button that builds a market link from the running package's name and
 * starts any activity able to view it, swallowing whatever that start throws.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page so the user can rate it. Devices with nothing able to open a
 * market link are ignored, as in action_nopubli.
 */
class StarButtonClickListener implements View.OnClickListener {
	final StartActivity activity;

	StarButtonClickListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
			activity.startActivity(i);
		} catch (Exception e) {
		}
	}
}
