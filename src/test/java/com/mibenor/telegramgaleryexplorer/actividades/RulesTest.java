/*
 * Checks StartActivity's rules on their own: how an extension maps to a type, which files a scan
 * of one folder keeps, and the sample size used to shrink decoded pictures.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RulesTest extends AppHost {

	@Test
	public void fileTypesAreGroupedByExtension() {
		StartActivity activity = start();
		String[] names = {"/a/B.MP4", "c.mkv", "my clip.avi", "d.png", "e.GIF", "f.ogg", "g.m4a", "h.pdf", "i.apk"};
		// The types are 1 for video, 2 for image, 3 for audio and 4 for other files; letter case,
		// leading folders and spaces in the name make no difference.
		int[] types = {1, 1, 1, 2, 2, 3, 3, 4, 4};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], types[i], activity.getFileType(names[i]));
		}
	}

	/**
	 * The names are sorted because scan order follows the folder listing, which has no fixed
	 * order.
	 */
	private static List<String> names(StartActivity activity) {
		String[] names = new String[activity.paths.size()];
		for (int i = 0; i < names.length; i++) names[i] = new File(activity.paths.get(i)).getName();
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	@Test
	public void scanListsFilesStrictlyLargerThanMinSizeOneLevelDeep() throws Exception {
		file("Telegram/big.jpg", 51201);
		file("Telegram/edge.jpg", 51200);
		file("Telegram/nodot", 51201);
		file("Telegram/sub/big.mp4", 51201);
		file("Telegram/sub/deep/big.png", 51201);
		StartActivity activity = start();
		activity.paths.clear();
		// minSize counts kilobytes, so 50 gives 51200 bytes: the 51201-byte file stays and the
		// 51200-byte one goes. Files without an extension and files two folders down are left out
		// too.
		activity.minSize = 50;
		activity.scanDirectory(new File(storage.getRoot(), "Telegram"), true);
		assertEquals(Arrays.asList("big.jpg", "big.mp4"), names(activity));
	}

	@Test
	public void scanOfTheCacheIsFlatFilteredAndSkipsEmptyFiles() throws Exception {
		file("cache/a.jpg", 10);
		file("cache/b.mp4", 10);
		file("cache/empty.jpg", 0);
		file("cache/sub/c.jpg", 10);
		StartActivity activity = start();
		activity.paths.clear();
		activity.filterType = 2;
		// With false the subfolder is not entered; filterType 2 keeps only pictures, and the empty
		// picture is dropped.
		activity.scanDirectory(new File(storage.getRoot(), "cache"), false);
		assertEquals(Collections.singletonList("a.jpg"), names(activity));
	}

	@Test
	public void sampleSizeHalvesWhileBothHalvesStayAboveTheTarget() {
		// For 4000x3000 the halves 2000x1500, 1000x750 and 500x375 all stay above 300, so the
		// sample doubles up to 8. For 600x600 the half is exactly 300, so the sample stays 1.
		int[][] cases = {{4000, 3000, 8}, {1300, 700, 2}, {600, 600, 1}, {200, 100, 1}};
		for (int[] c : cases) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outWidth = c[0];
			options.outHeight = c[1];
			assertEquals(c[2], StartActivity.calculateInSampleSize(options, 300, 300));
		}
	}
}
