/*
 * Checks that the files in activity.paths fit on external storage before copying them all. It sums
 * their sizes into activity.totalSize, reads the free space, and then either shows a no-space
 * dialog or starts CopyAllFilesTask. Nothing happens if the list is empty or every file is missing
 * or unreadable, because the total then stays 0.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.mibenor.telegramgaleryexplorer.R;

import java.io.File;

class CopyAllClickListener implements DialogInterface.OnClickListener {
	final StartActivity activity;

	CopyAllClickListener(StartActivity a) {
		this.activity = a;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(DialogInterface dialog, int which) {
		if (activity.paths.size() > 0) {

			// Reset on each click because CopyAllFilesTask divides this field by 1024 in place.
			this.activity.totalSize = 0;

			for (int i = 0; i < activity.paths.size(); i++) {
				File file = new File(activity.paths.get(i));
				if (file.exists() && file.canRead()) {
					this.activity.totalSize += file.length();
				}
			}

			StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			// Before API 18 only int getters exist, so the first factor is cast to double:
			// 1,000,000 blocks × 4096 bytes = 4,096,000,000 would overflow int.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				activity.freeSpace = stat.getAvailableBlocksLong()
						* stat.getBlockSizeLong();
			} else {
				activity.freeSpace = (double) stat.getAvailableBlocks() * stat.getBlockSize();
			}
			if (activity.totalSize > 0) {
				if ((activity.totalSize * 1.0) > activity.freeSpace) {
					activity.dialogBuilder = new AlertDialog.Builder(activity);
					activity.dialogBuilder.setPositiveButton(R.string.cerrar,
							new SpaceDialogCloseListener(this));
					activity.dialogBuilder.setMessage(R.string.noSpace).setTitle(
							R.string.action_copiar_todo);
					activity.dialog = activity.dialogBuilder.create();
					activity.dialog.show();
				} else {
					CopyAllFilesTask task = new CopyAllFilesTask(this.activity);
					task.execute(new String[0]);
				}
			}
		}
	}
}
