/*
 * Tests copying Telegram files into the per-type folders: one file by long press, all files
 * through the menu with a free-space check, and the return codes of SingleFileCopyTask.copyFile. A
 * content provider registered under "media" answers the scanner calls the app makes after copying.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.widget.GridView;

import com.mibenor.telegramgaleryexplorer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class CopyTest extends AppHost {

	/** The device's media provider, which the media scanner reaches after each copy; it keeps nothing. */
	public static class MediaProvider extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUpMediaProvider() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	@Test
	public void longPressCopiesIntoTheTypeFolderOnce() throws Exception {
		File picture = file("Telegram/x/a.jpg", 3000);
		StartActivity activity = start();
		GridView grid = activity.findViewById(R.id.sdcard);

		// Position 0 holds the only file; a true return means the long press was consumed.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0));
		idle();
		// With no folder preference saved, the copy lands in TelegramFiles under the storage root.
		File copy = new File(storage.getRoot(), "TelegramFiles/a.jpg");
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copy.toPath()));
		assertEquals(string(R.string.copyOK), ShadowToast.getTextOfLatestToast());

		// Copying the same file again fails, because the copy from the first press already exists.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		idle();
		assertEquals(string(R.string.CopyKO), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyAllCopiesEveryFileIntoItsTypeFolderWhenThereIsRoom() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Ajustes", 0).edit()
				.putString("dirVideo", storage.getRoot() + "/v").putString("dirFoto", storage.getRoot() + "/f").commit();
		file("Telegram/x/a.jpg", 5000);
		file("Android/data/org.telegram.messenger/cache/b.mp4", 5000);
		// Robolectric's StatFs uses 4096-byte blocks, so 3 available blocks give 12288 bytes,
		// which is enough for the two 5000-byte files.
		ShadowStatFs.registerStats(storage.getRoot(), 100, 3, 3);
		StartActivity activity = start();

		menu(activity, R.id.action_copiar_todo, DialogInterface.BUTTON_POSITIVE);
		assertTrue(new File(storage.getRoot(), "f/a.jpg").exists());
		assertTrue(new File(storage.getRoot(), "v/b.mp4").exists());
		assertEquals(string(R.string.copyOKs), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyAllWithTooLittleSpaceShowsNoSpaceAndCopiesNothing() throws Exception {
		file("Telegram/x/a.jpg", 5000);
		file("Telegram/x/b.jpg", 5000);
		// Two blocks give 8192 bytes, less than the 10000 bytes the files need, so nothing may be
		// copied.
		ShadowStatFs.registerStats(storage.getRoot(), 100, 2, 2);
		StartActivity activity = start();

		menu(activity, R.id.action_copiar_todo, DialogInterface.BUTTON_POSITIVE);
		assertEquals(string(R.string.noSpace), shadowOf(dialog()).getMessage().toString());
		assertFalse(new File(storage.getRoot(), "TelegramFiles").exists());
	}

	@Test
	public void singleCopyReportsCopiedMissingSourceAndExistingDestination() throws Exception {
		File source = file("a.jpg", 1500);
		File destination = new File(storage.getRoot(), "b.jpg");
		StartActivity activity = start();

		// The codes are 0 for copied, 3 for destination exists and 2 for source missing. The last
		// call returns 2 even though the destination exists, so a missing source is checked first.
		assertEquals(0, (int) new SingleFileCopyTask(activity).copyFile(source, destination));
		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(destination.toPath()));
		assertEquals(3, (int) new SingleFileCopyTask(activity).copyFile(source, destination));
		assertEquals(2, (int) new SingleFileCopyTask(activity).copyFile(new File(storage.getRoot(), "none.jpg"), destination));
	}
}
