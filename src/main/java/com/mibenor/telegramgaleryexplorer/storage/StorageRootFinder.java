/*
 * Reads /proc/mounts line by line and keeps the entries that look like user storage, in table
 * order. findStorageRoots opens the file and falls back to an empty list on any read error.
 * readMountTable holds all the filtering, so tests can feed it any reader.
 */
package com.mibenor.telegramgaleryexplorer.storage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the device's mounted storage volumes (internal and removable cards, USB drives) from the
 * kernel's mount table.
 */
public class StorageRootFinder {

	/** Filesystems that cards, USB drives and the emulated storage are mounted with. */
	private static final List<String> STORAGE_TYPES = Arrays.asList("vfat", "exfat", "texfat",
			"ntfs", "fuse", "fuseblk", "sdcardfs");

	/**
	 * Returns a new, modifiable list of the storage volumes mounted now, or an empty one when the
	 * mount table cannot be read. With readableOnly, volumes the app cannot read are left out.
	 */
	public static List<StorageRoot> findStorageRoots(boolean readableOnly) {
		// try-with-resources closes the reader even when reading throws; a missing file also
		// counts as an IOException.
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
			return readMountTable(reader, readableOnly);
		} catch (IOException e) {
			return new ArrayList<StorageRoot>();
		}
	}

	/**
	 * Keeps each line "device mountpoint type options ..." whose type is a storage filesystem and
	 * whose mount point lies under /storage or /mnt, leaving out the system's own secure, asec and
	 * obb mounts, the mirrors of the same storage under /mnt/runtime, and mount points already
	 * listed.
	 */
	static List<StorageRoot> readMountTable(BufferedReader reader, boolean readableOnly)
			throws IOException {
		List<StorageRoot> roots = new ArrayList<StorageRoot>();
		List<String> seen = new ArrayList<String>();
		String line;
		while ((line = reader.readLine()) != null) {
			// Splitting the trimmed line on runs of whitespace puts the device, mount point and
			// type in fields 0 to 2.
			String[] fields = line.trim().split("\\s+");
			if (fields.length < 3 || !STORAGE_TYPES.contains(fields[2])) continue;
			String mountPoint = fields[1];
			// The trailing slash keeps /storage and /mnt themselves out, so only folders below
			// them pass.
			if (!mountPoint.startsWith("/storage/") && !mountPoint.startsWith("/mnt/")) continue;
			if (mountPoint.contains("/secure") || mountPoint.contains("/asec")
					|| mountPoint.contains("/obb") || mountPoint.startsWith("/mnt/runtime/")
					|| seen.contains(mountPoint)) continue;
			File directory = new File(mountPoint);
			// The readability test runs before the mount point joins seen, so a later duplicate
			// line for an unreadable point is tested again.
			if (readableOnly && !directory.canRead()) continue;
			seen.add(mountPoint);
			roots.add(new StorageRoot(fields[0], directory, fields[2]));
		}
		return roots;
	}
}
