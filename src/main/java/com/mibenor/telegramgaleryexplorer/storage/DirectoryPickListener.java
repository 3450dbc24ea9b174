/*
 * Callback that a DirectoryPicker calls once per choice, passing the chosen folder's absolute
 * path.
 */
package com.mibenor.telegramgaleryexplorer.storage;

/**
 * Receives the folder chosen in a DirectoryPicker, as an absolute path.
 */
public interface DirectoryPickListener {
	void onDirectoryPicked(String directory);
}
