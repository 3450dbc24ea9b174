/*
 * Base class for the app's Robolectric tests. Before each test it points external storage at a
 * fresh temporary folder and makes AsyncTask bodies run on the caller, so the files made with
 * file() are what the app finds. The helpers then start StartActivity, answer dialogs and read the
 * screen, idling the main looper after each step so that posted results land.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for tests that run the app: external storage mounted on a fresh folder, and
 * the app's AsyncTasks run inline, their results delivered when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
	/**
	 * A new folder is made for each test and removed afterwards, so no test sees another test's
	 * files.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void mountStorage() {
		// Running each task on the calling thread makes its background work finish at once; only
		// its result still waits in the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
	}

	@After
	public void resetTasks() {
		// Without this reset, the inline executor would remain set in later tests.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Writes size zero bytes at path under the storage root, creating any missing parent folders.
	 */
	File file(String path, int size) throws IOException {
		File f = new File(storage.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[size]);
		return f;
	}

	StartActivity start() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Idling delivers the results of the load started during setup.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of the options menu and answers the dialog it opens, if any. */
	static void menu(StartActivity activity, int itemId, int button) {
		shadowOf(activity).clickMenuItem(itemId);
		press(dialog(), button);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String label(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	/** The names of the files behind the grid's cells, in order. */
	static List<String> grid(StartActivity activity) {
		List<String> names = new ArrayList<String>();
		ListAdapter cells = ((GridView) activity.findViewById(R.id.sdcard)).getAdapter();
		for (int i = 0; cells != null && i < cells.getCount(); i++) {
			// Each cell's item is an Integer index into activity.paths.
			names.add(new File(activity.paths.get((Integer) cells.getItem(i))).getName());
		}
		return names;
	}
}
