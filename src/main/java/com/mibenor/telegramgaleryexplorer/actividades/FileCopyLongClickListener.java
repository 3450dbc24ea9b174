package com.mibenor.telegramgaleryexplorer.actividades;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileCopyLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LoadTask loadTask;

    FileCopyLongClickListener(LoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    @Override
    public boolean onItemLongClick( AdapterView adapterView, View view, int position, long id)
    {
        boolean handled = false;
        // If storage is not writable, false is returned and the long click is not consumed.
        if (Environment.getExternalStorageDirectory().canWrite())
        {
            int fileType = this.loadTask.activity.getFileType(this.loadTask.activity.paths.get(position));
            String targetDir = null;
            if (fileType == 1)
            {
                targetDir = this.loadTask.activity.videoDir;
            }

            if (fileType == 2)
            {
                targetDir = this.loadTask.activity.photoDir;
            }

            if (fileType == 3)
            {
                targetDir = this.loadTask.activity.musicDir;
            }

            if (fileType == 4)
            {
                targetDir = this.loadTask.activity.otherDir;
            }

            File dir = new File(targetDir);

            if (!dir.isDirectory())
            {
                // mkdir creates only the last folder level.
                dir.mkdir();
            }

            File source = new File(this.loadTask.activity.paths.get(position));
            File destination = new File(targetDir + "/" + source.getName());
            SingleFileCopyTask copyTask = new SingleFileCopyTask(this.loadTask.activity);
            // The copy runs asynchronously, so true is returned before it finishes. The
            // destination keeps the source file name.
            copyTask.execute(new File[] { source, destination });
            handled = true;
        }

        return handled;
    }
}
