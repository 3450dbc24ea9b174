/*
 * Copies a long-pressed grid file into a folder chosen by its type, handing the copy to a
 * SingleFileCopyTask. It reads the path list and the four target folders through the activity held
 * by the LoadTask that created it, so a grid position must index the same paths list the adapter
 * shows.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileCopyLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LoadTask parent;

    FileCopyLongClickListener(LoadTask p)
    {
        this.parent = p;
    }

    @Override
    public boolean onItemLongClick( AdapterView adapterView, View view, int position, long id)
    {
        boolean handled = false;
        // If external storage is not writable, nothing is copied and false is returned, so the
        // long press counts as unhandled.
        if (Environment.getExternalStorageDirectory().canWrite())
        {
            // Type codes map 1 to videoDir, 2 to photoDir, 3 to musicDir and 4 to otherDir.
            int fileType = this.parent.activity.getFileType(this.parent.activity.paths.get(position));
            String targetDir = null;
            if (fileType == 1)
            {
                targetDir = this.parent.activity.videoDir;
            }

            if (fileType == 2)
            {
                targetDir = this.parent.activity.photoDir;
            }

            if (fileType == 3)
            {
                targetDir = this.parent.activity.musicDir;
            }

            if (fileType == 4)
            {
                targetDir = this.parent.activity.otherDir;
            }

            File dir = new File(targetDir);

            if (!dir.isDirectory())
            {
                dir.mkdir();
            }

            File source = new File(this.parent.activity.paths.get(position));
            // The copy keeps the source's name: "/x/clip.mp4" of type 1 becomes videoDir +
            // "/clip.mp4".
            File destination = new File(targetDir + "/" + source.getName());
            SingleFileCopyTask copyTask = new SingleFileCopyTask(this.parent.activity);
            copyTask.execute(new File[] { source, destination });
            handled = true;
        }

        return handled;
    }
}
