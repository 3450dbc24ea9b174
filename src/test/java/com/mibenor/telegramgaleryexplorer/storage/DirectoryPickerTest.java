/*
 * Tests DirectoryPicker's two modes on a temporary folder holding folders a, a/inner and b plus
 * one file, which must never be listed. Each test opens a picker on the root, taps items of the
 * latest dialog and reads the paths its listener collects in picked.
 */
package com.mibenor.telegramgaleryexplorer.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> picked = new ArrayList<String>();
	private String root;

	@Before
	public void makeFolders() throws Exception {
		folder.newFolder("b");
		folder.newFolder("a", "inner");
		folder.newFile("file.txt");
		root = folder.getRoot().getPath();
	}

	private DirectoryPicker open(boolean recursive) {
		// picked::add serves as the DirectoryPickListener, recording each chosen path in order.
		DirectoryPicker picker = new DirectoryPicker(Robolectric.buildActivity(Activity.class).setup().get(), picked::add);
		// Recursion is set first because setInitialDir shows the dialog at once.
		picker.setRecursive(recursive);
		picker.setInitialDir(root);
		return picker;
	}

	private static CharSequence[] items() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}

	private static void tap(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recursiveOpensTappedFoldersGoesUpAndChoosesTheFolderShown() {
		open(true);
		// ".." leads, and the folders follow sorted by name.
		assertArrayEquals(new String[] {"..", "a", "b"}, items());
		// Tapping a opens it, and ".." then returns to the root.
		tap(1);
		assertArrayEquals(new String[] {"..", "inner"}, items());
		tap(0);
		assertArrayEquals(new String[] {"..", "a", "b"}, items());
		tap(1);
		// After a is opened again, OK chooses the folder shown rather than an entry.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(root + "/a"), picked);
	}

	@Test
	public void nonRecursiveChoosesTheTappedFolder() {
		open(false);
		// Without recursion there is no ".." entry, and a tap is the choice.
		assertArrayEquals(new String[] {"a", "b"}, items());
		tap(1);
		assertEquals(List.of(root + "/b"), picked);
	}
}
