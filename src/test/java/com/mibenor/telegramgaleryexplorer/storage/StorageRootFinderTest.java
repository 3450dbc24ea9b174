/*
 * Feeds readMountTable a fixed mount table instead of /proc/mounts. Of its lines, only
 * /storage/emulated (once) and /storage/sdcard1 pass the type, place, system-mount and duplicate
 * filters, and they come back in table order.
 */
package com.mibenor.telegramgaleryexplorer.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

public class StorageRootFinderTest {

	/**
	 * Dropped lines: rootfs, ext4 and tmpfs by type, the secure, asec and runtime mounts by path,
	 * and the second emulated line as a duplicate.
	 */
	private static final String TABLE = "rootfs / rootfs ro 0 0\n"
			+ "/dev/block/sda1 /data ext4 rw 0 0\n"
			+ "tmpfs /storage tmpfs rw 0 0\n"
			+ "/dev/fuse /storage/emulated fuse rw 0 0\n"
			+ "/dev/block/vold/179:1 /storage/sdcard1 vfat rw 0 0\n"
			+ "/dev/block/vold/179:1 /mnt/secure/asec vfat rw 0 0\n"
			+ "/dev/block/dm-0 /mnt/asec/app-1 vfat ro 0 0\n"
			+ "/dev/block/sdb1 /mnt/media_rw/usb ext4 rw 0 0\n"
			+ "/data/media /mnt/runtime/default/emulated sdcardfs rw 0 0\n"
			+ "/dev/fuse /storage/emulated fuse rw 0 0\n";

	private static List<StorageRoot> read(boolean readableOnly) throws IOException {
		return StorageRootFinder.readMountTable(new BufferedReader(new StringReader(TABLE)), readableOnly);
	}

	@Test
	public void keepsEachStorageMountOnceAndLeavesOutSystemMounts() throws IOException {
		List<StorageRoot> roots = read(false);
		assertEquals(2, roots.size());
		assertEquals("/storage/emulated", roots.get(0).directory.getPath());
		assertEquals("/storage/sdcard1", roots.get(1).directory.getPath());
		assertEquals("/dev/block/vold/179:1", roots.get(1).device);
		assertEquals("vfat", roots.get(1).type);
	}

	@Test
	public void readableOnlyLeavesOutMountsThatCannotBeRead() throws IOException {
		// Where these folders do not exist on the machine running the test, canRead is false and
		// nothing is kept.
		assertTrue(read(true).isEmpty());
	}
}
