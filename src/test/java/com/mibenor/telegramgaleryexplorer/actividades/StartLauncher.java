/*
 * Runs the app once with no device and prints what its screen shows. It mounts storage, starts
 * StartActivity, then waits for the progress dialog to close while feeding the main looper. It
 * then prints the label, each cell's file path, the message of a dialog still showing and the last
 * toast.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/**
 * Starts the app as Android launches it, with the storage mounted at the folder given by
 * -Dstorage, and prints what the screen shows. Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {

	@Test
	public void start() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String storage = System.getProperty("storage");
		// Without -Dstorage, Robolectric's own external storage folder is used.
		if (storage != null) {
			ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
		}
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

		// LoadTask works on a real background thread and hands its result to the main looper.
		for (int i = 0; i < 1200 && activity.progressDialog.isShowing(); i++) {
			// The loop gives up after 1200 rounds of 50 ms, about a minute; each idle runs
			// whatever the task has posted so far.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("Label: " + ((TextView) activity.findViewById(R.id.textView1)).getText());
		ListAdapter cells = ((GridView) activity.findViewById(R.id.sdcard)).getAdapter();
		for (int i = 0; cells != null && i < cells.getCount(); i++) {
			System.out.println("Cell " + i + ": " + activity.paths.get((Integer) cells.getItem(i)));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that has already closed is not printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
