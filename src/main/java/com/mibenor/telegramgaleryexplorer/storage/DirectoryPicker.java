/*
 * Shows folder lists as AlertDialogs and reports a choice through a DirectoryPickListener. show
 * fills the entry list and records the shown folder, and onClick reads both to turn a tap or OK
 * into either a new dialog or a callback. setRecursive must come before setInitialDir, because
 * setInitialDir shows the first dialog at once.
 */
package com.mibenor.telegramgaleryexplorer.storage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.mibenor.telegramgaleryexplorer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog that lists the folders inside one folder and hands the chosen one to its listener.
 * Recursive: a tapped folder opens in its place, ".." goes up, and OK chooses the folder shown.
 * Otherwise a tapped folder is the choice.
 */
public class DirectoryPicker implements DialogInterface.OnClickListener {
	private static final String UP = "..";

	private final Context context;
	private final DirectoryPickListener listener;
	private boolean recursive;
	private File current;
	private String[] entries;

	public DirectoryPicker(Context context, DirectoryPickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	/**
	 * Opens the picker on this folder; an empty string starts at the external storage.
	 */
	public void setInitialDir(String directory) {
		show(directory.length() == 0 ? Environment.getExternalStorageDirectory() : new File(directory));
	}

	private void show(File directory) {
		current = directory;
		List<String> names = new ArrayList<String>();
		// listFiles gives null for a folder that cannot be listed, and such a folder then shows
		// with no entries.
		File[] children = directory.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) names.add(child.getName());
			}
		}
		Collections.sort(names);
		// Inserting ".." after the sort keeps it first; a root folder has no parent and so gets no
		// ".." entry.
		if (recursive && directory.getParentFile() != null) names.add(0, UP);
		entries = names.toArray(new String[0]);

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(directory.getAbsolutePath())
				.setItems(entries, this)
				.setNegativeButton(R.string.cancel, null);
		// Only recursive mode has an OK button, so BUTTON_POSITIVE reaches onClick only in that
		// mode.
		if (recursive) builder.setPositiveButton(R.string.ok, this);
		builder.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			listener.onDirectoryPicked(current.getAbsolutePath());
			return;
		}
		// which indexes entries, so with entries {"..", "a", "b"} a tap on 1 gives current/a and a
		// tap on 0 gives the parent.
		File chosen = UP.equals(entries[which]) ? current.getParentFile() : new File(current, entries[which]);
		if (recursive) show(chosen);
		else listener.onDirectoryPicked(chosen.getAbsolutePath());
	}
}
