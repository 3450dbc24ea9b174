/*
 * Fills grid cells for every entry in the activity's paths list and draws each thumbnail by file
 * type. Cells are recycled through an ImageHolder stored as the view's tag, and each image is
 * sized to a thumbSize square. While the activity's cacheCleaned flag is false, each thumbnail is
 * built when its cell is drawn, using the activity's drawing helpers. When the flag is true, each
 * cell loads a JPEG named after the file from a fixed cache folder; LoadTask calls the activity's
 * generateThumbnails in that case before attaching this adapter.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mibenor.telegramgaleryexplorer.R;

import java.util.Locale;

class ImageAdapter extends BaseAdapter
{
    /**
     * Source of the paths, thumbSize, the cacheCleaned flag and the bitmap helpers.
     */
    final StartActivity activity;

    private Context context;
    /**
     * Scratch value that each getView call overwrites for its position.
     */
    private int mediaType;
    private int layoutRes;

    public ImageAdapter(StartActivity activity, Context context, int layoutRes)
    {
        this.activity = activity;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount()
    {
        // The count is read from the activity's list on every call, not copied.
        return this.activity.paths.size();
    }

    @Override
    public Object getItem(int position)
    {
        // The item is the position itself; listeners fetch the path with paths.get(position).
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageHolder holder;
        // Size and scale type are set only on freshly inflated views, because recycled views keep
        // them.
        if (convertView == null)
        {
            convertView = ((Activity)this.context).getLayoutInflater().inflate(this.layoutRes, parent, false);
            holder = new ImageHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.image);
            holder.thumbnail.getLayoutParams().height = this.activity.thumbSize;
            holder.thumbnail.getLayoutParams().width = this.activity.thumbSize;
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ImageHolder)convertView.getTag();
        }

        if (!this.activity.cacheCleaned)
        {
            // 1 = video, 2 = image, 3 = audio, 4 = other
            this.mediaType = this.activity.getFileType(this.activity.paths.get(position));

            if (this.mediaType == 1)
            {
                // A video gets a micro frame thumbnail, and drawOverlay adds the ic_video icon to
                // it.
                Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(this.activity.paths.get(position), MediaStore.Images.Thumbnails.MICRO_KIND);
                Bitmap videoIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_video);

                holder.thumbnail.setImageBitmap(this.activity.drawOverlay(videoThumb, videoIcon, this.activity.paths.get(position)));
            }

            if (this.mediaType == 2)
            {
                // An image is decoded scaled toward thumbSize rather than loaded at full size.
                holder.thumbnail.setImageBitmap(this.activity.decodeScaledBitmap(this.activity.paths.get(position), this.activity.thumbSize));
            }

            if (this.mediaType == 3)
            {
                // An audio file shows its name, taken after the last "/": "/music/song.mp3" gives
                // "song.mp3". With no "/", lastIndexOf gives -1 and the whole path is used.
                Bitmap labelBitmap = this.activity.createRotatedLabel(this.context, -1, this.activity.paths.get(position).substring(1 + this.activity.paths.get(position).lastIndexOf("/")));
                holder.thumbnail.setImageBitmap(labelBitmap);
            }

            if (this.mediaType == 4)
            {
                // Spaces are removed before taking the extension, and it is lowercased with a
                // fixed locale: "My App.APK" becomes "MyApp.APK", which yields "apk".
                String extension = MimeTypeMap.getFileExtensionFromUrl(this.activity.paths.get(position).replace(" ", "")).toLowerCase(Locale.ENGLISH);

                if (extension.equals("apk"))
                {
                    try
                    {
                        // Draw the APK's own icon centered on an "APK" label
                        String apkPath = this.activity.paths.get(position);
                        PackageManager packageManager = this.activity.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
                        // Pointing both source paths at the archive lets loadIcon read the icon
                        // from an APK that is not installed.
                        packageInfo.applicationInfo.sourceDir = apkPath;
                        packageInfo.applicationInfo.publicSourceDir = apkPath;
                        Bitmap icon = ((BitmapDrawable)packageInfo.applicationInfo.loadIcon(packageManager)).getBitmap();
                        // The icon takes half the cell on each side: a thumbSize of 200 gives a
                        // 100x100 icon.
                        Bitmap scaledIcon = Bitmap.createScaledBitmap(icon, this.activity.thumbSize / 2, this.activity.thumbSize / 2, true);
                        Bitmap apkLabel = this.activity.createBottomLabel(this.context, -1, "APK");
                        // The offsets center the icon: a 200-wide label with a 100-wide icon draws
                        // it at x = 50.
                        new Canvas(apkLabel).drawBitmap(scaledIcon, (apkLabel.getWidth() - scaledIcon.getWidth()) / 2, (apkLabel.getHeight() - scaledIcon.getWidth()) / 2, null);
                        holder.thumbnail.setImageBitmap(apkLabel);
                    }
                    catch (Exception e)
                    {
                        // Any failure while reading the APK icon falls back to the plain name
                        // label used for other files.
                        Bitmap fallbackLabel = this.activity.createRotatedLabel(this.context, -1, this.activity.paths.get(position).substring(1 + this.activity.paths.get(position).lastIndexOf("/")));
                        holder.thumbnail.setImageBitmap(fallbackLabel);
                    }
                }
                else
                {
                    Bitmap nameLabel = this.activity.createRotatedLabel(this.context, -1, this.activity.paths.get(position).substring(1 + this.activity.paths.get(position).lastIndexOf("/")));
                    holder.thumbnail.setImageBitmap(nameLabel);
                }
            }
        }
        else
        {
            // Use the pre-generated thumbnail from the cache folder
            holder.thumbnail.setImageURI(Uri.parse(Environment.getExternalStorageDirectory() + "/Android/data/com.example.telegramvideocopy/cache/" + this.activity.paths.get(position).substring(1 + this.activity.paths.get(position).lastIndexOf("/")) + ".jpg"));
        }

        return convertView;
    }
}
