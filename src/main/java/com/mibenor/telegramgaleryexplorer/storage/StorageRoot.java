/*
 * Value holder for one mount-table entry, whose final fields are set once by the constructor;
 * StorageRootFinder fills them from the device, mount point and type fields of a line.
 */
package com.mibenor.telegramgaleryexplorer.storage;

import java.io.File;

/**
 * One mounted storage volume: the device it comes from, the folder where it is mounted and its
 * filesystem type, as the mount table gives them. Either may be null when the folder is known
 * only by its path.
 */
public class StorageRoot {
	public final String device;
	public final File directory;
	public final String type;

	public StorageRoot(String device, File directory, String type) {
		this.device = device;
		this.directory = directory;
		this.type = type;
	}
}
