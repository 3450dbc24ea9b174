/*
 * Loads the activity's file list and shows it in the grid, in AsyncTask order. onPreExecute, on
 * the UI thread, refreshes paths, clears the thumbnail cache and opens a non-cancelable progress
 * dialog. doInBackground generates thumbnails only when cacheCleaned is set. onPostExecute
 * attaches the adapter and both click listeners, then closes the dialog. The listeners receive
 * this task so they can reach the activity.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mibenor.telegramgaleryexplorer.R;

class LoadTask extends AsyncTask
{
    final StartActivity activity;

    LoadTask(StartActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Always returns 0; the value only carries control on to showResults.
     */
    protected Integer loadItems(String... params)
    {
        if (this.activity.cacheCleaned)
        {
            this.activity.generateThumbnails(this.activity.paths);
        }

        return 0;
    }

    protected void showResults(Integer result)
    {
        TextView infoText = (TextView)this.activity.findViewById(R.id.textView1);
        GridView grid = (GridView)this.activity.findViewById(R.id.sdcard);

        // For a null or empty list, only the no-data toast and label appear and no adapter is set,
        // but the listeners are still attached.
        if (this.activity.paths != null && this.activity.paths.size() != 0)
        {
            infoText.setText(R.string.infoLabel);
            grid.setAdapter(new ImageAdapter(this.activity, this.activity, R.layout.elemento_grid_principal));
        }
        else
        {
            Toast.makeText(this.activity, R.string.noData, Toast.LENGTH_SHORT).show();
            infoText.setText(R.string.noData);
        }

        grid.setOnItemLongClickListener(new FileCopyLongClickListener(this));
        grid.setOnItemClickListener(new OpenFileItemClickListener(this));
        // The dialog cannot be cancelled, so this dismissal is the only thing that clears it.
        this.activity.progressDialog.dismiss();
    }

    protected void updateProgress(Float... values)
    {
    }

    @Override
    protected Object doInBackground(Object ... params)
    {
        // Runs off the UI thread; the execute arguments are passed on as strings, which loadItems
        // does not read.
        return this.loadItems((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.showResults((Integer)result);
    }

    @Override
    protected void onPreExecute()
    {
        // Paths must be refreshed before setMax reads their size; 30 files gives a bar running
        // from 0 to 30.
        this.activity.refreshFiles();
        this.activity.clearThumbnailCache();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.cargando));
        this.activity.progressDialog.setCancelable(false);

        if (this.activity.cacheCleaned)
        {
            this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.activity.progressDialog.setMax(this.activity.paths.size());
            this.activity.progressDialog.setProgress(0);
        }
        else
        {
            this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        this.activity.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object ... values)
    {
        this.updateProgress((Float[])values);
    }
}
