/*
 * Drives the settings screen from StartActivity's menu through to the saved preferences. The first
 * test follows the whole round trip: the request intent seeds AjustesActivity, a folder is chosen
 * in the picker, OK returns the result, and StartActivity stores it under "Ajustes". The second
 * test checks that cancel returns no intent.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

public class AjustesActivityTest extends AppHost {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void chosenFoldersAreShownReturnedAndKept() {
		File movies = new File(storage.getRoot(), "Pelis");
		movies.mkdirs();
		StartActivity start = start();
		shadowOf(start).clickMenuItem(R.id.action_target);
		ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(AjustesActivity.class.getName(), request.intent.getComponent().getClassName());

		// Building with the request intent hands the settings screen the folders that
		// StartActivity passed in.
		AjustesActivity settings = Robolectric.buildActivity(AjustesActivity.class, request.intent).setup().get();
		// With no saved preference, every folder shows TelegramFiles under the storage root.
		String fallback = storage.getRoot() + "/TelegramFiles";
		for (int id : new int[] {R.id.txtDirVideo, R.id.txtDirFoto, R.id.txtDirMusica, R.id.txtDirOtros}) {
			assertEquals(fallback, text(settings, id));
		}

		settings.findViewById(R.id.btnDirVideo).performClick();
		// The item is found by name, since the list may start with "..". Tapping it opens Pelis,
		// and OK then chooses it.
		shadowOf(dialog()).clickOnItem(Arrays.asList(shadowOf(dialog()).getItems()).indexOf("Pelis"));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(movies.getPath(), text(settings, R.id.txtDirVideo));

		settings.findViewById(R.id.btnOkSet).performClick();
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		// The result has to be handed to StartActivity explicitly; only then does it save the
		// folders.
		shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
		assertEquals(movies.getPath(), start.getSharedPreferences("Ajustes", 0).getString("dirVideo", null));
		// Folders left unchanged are saved too, with the fallback path.
		assertEquals(fallback, start.getSharedPreferences("Ajustes", 0).getString("dirOtros", null));
	}

	@Test
	public void cancelReturnsNothing() {
		Intent intent = new Intent().putExtra("dirVideo", "/v");
		AjustesActivity settings = Robolectric.buildActivity(AjustesActivity.class, intent).setup().get();
		settings.findViewById(R.id.btnCancelSet).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		assertNull(shadowOf(settings).getResultIntent());
	}
}
