/*
 * End-to-end tests of the main screen, run on the temporary storage from AppHost. They cover
 * loading from both Telegram folders, the empty and no-storage cases, the thumbnail cache, opening
 * a tapped file, the menu actions and the ad banner's place. Each test builds its files, starts
 * the activity and idles the looper before reading the grid, label, toasts or started intents.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.mibenor.telegramgaleryexplorer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class StartActivityTest extends AppHost {

	@Test
	public void startListsTheFilesOfBothTelegramFolders() throws Exception {
		file("Telegram/Telegram Images/a.jpg", 10);
		file("Android/data/org.telegram.messenger/cache/b.mp4", 10);
		StartActivity activity = start();
		// Files from the messenger's cache folder come before those under Telegram in the grid.
		assertEquals(Arrays.asList("b.mp4", "a.jpg"), grid(activity));
		assertEquals(string(R.string.infoLabel), label(activity));
	}

	@Test
	public void startWithNothingFoundShowsNoData() {
		StartActivity activity = start();
		assertEquals(string(R.string.noData), label(activity));
		// An empty load both sets the label and shows a toast.
		assertEquals(string(R.string.noData), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutStorageShowsNoSdDialogThatCloses() {
		// With storage removed, starting must show the noSD dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		StartActivity activity = start();
		assertEquals(string(R.string.noSD), shadowOf(dialog()).getMessage().toString());
		// OK on the no-storage dialog closes the activity.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thumbnailsAreCachedAndShownFromTheCache() throws Exception {
		file("Telegram/x/a.jpg", 10);
		file("Telegram/x/b.mp4", 10);
		file("Telegram/x/c.mp3", 10);
		StartActivity activity = start();
		// Thumbnails are stored under this package folder, each named after its file plus ".jpg".
		File cache = new File(storage.getRoot(), "Android/data/com.example.telegramvideocopy/cache");
		String[] cached = cache.list();
		Arrays.sort(cached);
		assertArrayEquals(new String[] {"a.jpg.jpg", "b.mp4.jpg", "c.mp3.jpg"}, cached);
		for (String name : cached) {
			// 0xFF is the first byte of every JPEG file, so each thumbnail was written as a JPEG
			// whatever its source type.
			assertEquals((byte) 0xFF, Files.readAllBytes(new File(cache, name).toPath())[0]);
		}
		// A full load leaves cacheCleaned true.
		assertTrue(activity.cacheCleaned);
		assertCellsShowPictures(activity);
	}

	private static void assertCellsShowPictures(StartActivity activity) {
		GridView grid = activity.findViewById(R.id.sdcard);
		ListAdapter cells = grid.getAdapter();
		for (int i = 0; i < cells.getCount(); i++) {
			// Each cell is an ImageView whose picture must already be set.
			assertNotNull(((ImageView) cells.getView(i, null, grid)).getDrawable());
		}
	}

	@Test
	public void tapOpensTheFileByItsMimeType() throws Exception {
		File picture = file("Telegram/x/a.jpg", 10);
		file("Telegram/x/b.qqq", 10);
		StartActivity activity = start();
		GridView grid = activity.findViewById(R.id.sdcard);

		grid.performItemClick(null, activity.paths.indexOf(picture.getPath()), 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.fromFile(picture), opened.getData());
		assertEquals("image/jpeg", opened.getType());

		// XOR with 1 turns position 0 into 1 and back, which picks b.qqq; its unknown extension
		// has no mime type, so the tap starts nothing.
		grid.performItemClick(null, activity.paths.indexOf(picture.getPath()) ^ 1, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// From here on, startActivity fails when no activity matches, so the tap ends in the
		// noAppOpen toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		grid.performItemClick(null, activity.paths.indexOf(picture.getPath()), 0);
		assertEquals(string(R.string.noAppOpen), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteCacheDeletesTheListedFilesOnlyWhenConfirmed() throws Exception {
		File picture = file("Telegram/x/a.jpg", 10);
		File video = file("Android/data/org.telegram.messenger/cache/b.mp4", 10);
		StartActivity activity = start();

		// The negative button must leave both files in place.
		menu(activity, R.id.action_borrarCache, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(picture.exists() && video.exists());

		menu(activity, R.id.action_borrarCache, DialogInterface.BUTTON_POSITIVE);
		assertFalse(picture.exists() || video.exists());
		// After deleting, the reload finds nothing.
		assertEquals(string(R.string.noData), label(activity));
	}

	@Test
	public void filterKeepsOnlyTheChosenTypeDecodedInPlace() throws Exception {
		file("Telegram/x/a.jpg", 10);
		file("Telegram/x/b.mp4", 10);
		StartActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_filtrar);
		// Item 1 of the filter list keeps only videos.
		shadowOf(dialog()).clickOnItem(1);
		idle();
		assertEquals(Collections.singletonList("b.mp4"), grid(activity));
		// Filtering leaves cacheCleaned false, yet every cell still gets a picture.
		assertFalse(activity.cacheCleaned);
		assertCellsShowPictures(activity);
	}

	@Test
	public void minimumSizeLeavesOutSmallerFilesAndEmptyMeansZero() throws Exception {
		file("Telegram/x/big.jpg", 51201);
		file("Telegram/x/small.jpg", 51200);
		StartActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.action_minsize);
		AlertDialog sizeDialog = dialog();
		((EditText) sizeDialog.findViewById(R.id.minSizeInput)).setText("50");
		press(sizeDialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Collections.singletonList("big.jpg"), grid(activity));

		// The new dialog's field is empty, so OK sets minSize to 0 and both files return.
		menu(activity, R.id.action_minsize, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.minSize);
		assertEquals(2, grid(activity).size());
	}

	@Test
	public void noAdsOpensTheStorePageOfTheProVersion() {
		StartActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.action_nopubli);
		assertStorePage(activity, "com.mibenor.telegramgaleryexplorerpro");
	}

	@Test
	public void starOpensTheAppsOwnStorePageAndNeedsNoStore() {
		StartActivity activity = start();
		activity.findViewById(R.id.btnStar).performClick();
		assertStorePage(activity, "com.mibenor.telegramgaleryexplorer");

		// With no activity able to open the link, the click starts nothing and raises no error.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnStar).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void menuButtonShowsThePopupRoutedToTheSameHandler() {
		StartActivity activity = start();
		activity.findViewById(R.id.btnMenu).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		// The popup's listener receives the same item id that the options menu uses, so it opens
		// the same store page.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_nopubli));
		assertStorePage(activity, "com.mibenor.telegramgaleryexplorerpro");
	}

	/**
	 * Reads the next started intent, which must view the market page of packageName.
	 */
	private static void assertStorePage(StartActivity activity, String packageName) {
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + packageName, store.getDataString());
	}

	@Test
	public void adBannerSitsAtTheBottomAndTheLifecycleRunsThroughTheStandIns() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		RelativeLayout layout = controller.get().findViewById(R.id.main_layout);
		// The banner is the last child added to main_layout and is aligned to its bottom.
		View banner = layout.getChildAt(layout.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// These lifecycle calls must run without error, and back finishes the activity.
		controller.pause().resume();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// Tearing down after finishing must not throw either.
		controller.pause().stop().destroy();
	}
}
