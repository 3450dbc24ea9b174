/*
 * Finds media files in the messenger's storage folders on every candidate storage root, builds
 * cached JPEG thumbnails for them, and hosts the menu dialogs, banner ad and saved target folders.
 * refreshFiles picks the roots and calls scanDirectory, which fills the parallel lists paths and
 * labels under the current filterType and minSize. clearThumbnailCache then deletes cache files
 * that no label names. generateThumbnails writes the missing thumbnails through the bitmap
 * helpers, all sized from thumbSize. thumbSize is set in onCreate before the load task starts, and
 * generateThumbnails reports progress on progressDialog, which must already exist.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appbrain.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mibenor.telegramgaleryexplorer.R;
import com.mibenor.telegramgaleryexplorer.storage.StorageRoot;
import com.mibenor.telegramgaleryexplorer.storage.StorageRootFinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("SdCardPath")
public class StartActivity extends Activity  {
	/**
	 * generateThumbnails calls incrementProgressBy(1) on this once per path, so it must be
	 * assigned before that method runs.
	 */
	ProgressDialog progressDialog;
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    double freeSpace;
    long totalSize;
    
    /**
     * Edge length in pixels of every generated thumbnail, set in onCreate to the screen width
     * divided by 3.2; for example, 1080 px gives 337.
     */
    int thumbSize ;
	private AdView adView;

    /**
     * Parallel to labels: the file at index i has its thumbnail cached under labels at index i.
     */
    ArrayList<String> paths=new ArrayList<String>();
    /**
     * Each entry is the file name plus ".jpg", for example "clip.mp4" becomes "clip.mp4.jpg". This
     * is exactly the cache file name generateThumbnails writes and clearThumbnailCache keeps.
     */
    private ArrayList<String> labels=new ArrayList<String>();
    
    /**
     * Reset to false at the start of clearThumbnailCache and set to true only after its deletion
     * loop has run.
     */
    boolean cacheCleaned=false;
	
	/**
	 * 0 keeps every type. Values 1 to 4 keep only files whose getFileType code is equal to it.
	 */
	int filterType=0;
   
    /**
     * When false, clearThumbnailCache still creates the cache folder but deletes nothing.
     */
    boolean cleanupEnabled=true;
    /**
     * Minimum size in KiB. scanDirectory keeps only files strictly larger than minSize*1024 bytes,
     * so 0 keeps any non-empty file.
     */
    long minSize=0;
    
    /**
     * The four folders are loaded in onCreate from the "Ajustes" preferences, passed to
     * AjustesActivity, and replaced by its result in onActivityResult.
     */
    String videoDir;
    String photoDir;
    String musicDir;
    String otherDir;

    
    private SharedPreferences prefs;
    private List<StorageRoot> storageRoots;

    
    /**
     * Returns a power of two that keeps the decoded image at least as large as the request on both
     * sides. For a 4000x3000 image and 337x337: the halves are 2000x1500, the factor doubles
     * 1→2→4→8, and it stops because 2000/8=250 is not above 337. The result is 8, which decodes to
     * 500x375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    	  final int height = options.outHeight;
    	  final int width = options.outWidth;
    	  int inSampleSize = 1;

    	    // Images already within the requested size keep factor 1.
    	    if (height > reqHeight || width > reqWidth) {

    	      final int halfHeight = height / 2;
    	      final int halfWidth = width / 2;

    	      while ((halfHeight / inSampleSize) > reqHeight
    	               && (halfWidth / inSampleSize) > reqWidth) {
    	        inSampleSize *= 2;
    	      }
    	    }

    	    return inSampleSize;
    }

    /**
     * Maps an extension to 1 video, 2 image, 3 audio or 4 other. Spaces are removed before
     * extraction and the result is lowercased with an English locale, so "My Song.MP3" gives "mp3"
     * and type 3. Unlisted or empty extensions give 4.
     */
    int getFileType(String path)
    {
    	//1=video,2=imagen,3=musica,4=resto

    	  String extension=MimeTypeMap.getFileExtensionFromUrl(path.replace(" ","")).toLowerCase(Locale.ENGLISH);
    	  if(extension.equals("mp4"))return 1;
    	  else if(extension.equals("3gp"))return 1;
    	  else if(extension.equals("flv"))return 1;
    	  else if(extension.equals("webm"))return 1;
    	  else if(extension.equals("avi"))return 1;
    	  else if(extension.equals("mov"))return 1;
      	  else if(extension.equals("mpg"))return 1;
    	  else if(extension.equals("mpeg"))return 1;
    	  else if(extension.equals("wmv"))return 1;
    	  else if(extension.equals("rm"))return 1;
    	  else if(extension.equals("divx"))return 1;
    	  else if(extension.equals("mkv"))return 1;
    	  else if(extension.equals("ogm"))return 1;
    	  
    	  else if(extension.equals("jpg"))return 2;
    	  else if(extension.equals("png"))return 2;
    	  else if(extension.equals("gif"))return 2;
    	  else if(extension.equals("bmp"))return 2;
    	  
    	  else if(extension.equals("mp3"))return 3;
    	  else if(extension.equals("wma"))return 3;
    	  else if(extension.equals("wav"))return 3;
    	  else if(extension.equals("aac"))return 3;
    	  else if(extension.equals("m4p"))return 3;
    	  else if(extension.equals("m4a"))return 3;
    	  else if(extension.equals("ogg"))return 3;
    	  
    	  else return 4;
    	}
    
    
    /**
     * Decodes an image in two passes, then scales it so its longer side equals desiredSize while
     * keeping the aspect ratio. A 4000x3000 photo at 337 gets target 337x252 (337*3000/4000 with
     * integer division), is decoded with sample size 8 to 500x375, then scaled exactly. If the
     * file does not decode, the null result lands in the catch, which returns the rotated
     * file-name label instead.
     */
    Bitmap decodeScaledBitmap(String path, int desiredSize)
	{
    	
    	Bitmap bitmap=null;
    	int width=0;
    	int height=0;
    	try
    	{
    	    BitmapFactory.Options o = new BitmapFactory.Options();
    	    // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so a large
    	    // image can be measured cheaply.
    	    o.inJustDecodeBounds = true;
    	    BitmapFactory.decodeFile(path,o);
    	  
    	    width=o.outWidth;
    	    height=o.outHeight;
    	    
    	    // The longer side becomes desiredSize and the other side is scaled by the same ratio
    	    // using integer division.
    	    if(width>height)
    	    {
    	    	width=desiredSize;
    	    	height=desiredSize*height/o.outWidth;
    	    }
    	    else if (width<height)
    	    {
    	    	height=desiredSize;
    	    	width=desiredSize*width/o.outHeight;
    	    }
   		    else if(width==height)
   		    {
		    	width=desiredSize;
		    	height=desiredSize;
   		    }
    	
    	 	// The sample size is computed against a desiredSize square, so the subsampled decode
    	 	// never drops below the final target on either side.
    	 	o.inSampleSize = calculateInSampleSize(o, desiredSize, desiredSize);
    	 	
    	    // Must be cleared, otherwise the second decodeFile would again return no bitmap.
    	    o.inJustDecodeBounds = false;
    	    bitmap =BitmapFactory.decodeFile(path,o);
    	    // The sampled decode is only a power-of-two reduction. This call brings it to the
    	    // exact target size.
    	    bitmap=Bitmap.createScaledBitmap(bitmap, width,height, true);
    	
    	}
    	catch(NullPointerException e)
    	{
    		bitmap = createRotatedLabel(this,-1,path.substring(path.lastIndexOf("/")+1));
    	}
    		
    	    return bitmap;
	}
    
    
    final String getMimeType(String path) 
	{
		String extension = MimeTypeMap.getFileExtensionFromUrl(path.replace(" ","")).toLowerCase(Locale.ENGLISH);
		if (extension != null) 
		{
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			return mime.getMimeTypeFromExtension(extension);
		}
		
		return null;
	}
    
    
    /**
     * With drawableId -1 the base is a blank thumbSize square; otherwise the resource is decoded.
     * The result is filled white and the text is drawn in black, centred and turned -45 degrees
     * about the square's centre. Text size is 9 dp, so it is 18 px at density 2.
     */
    public Bitmap createRotatedLabel(Context context, int drawableId, String text)
    {
    	Bitmap bm;
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
       
        if(drawableId==-1)bm = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
        else bm = BitmapFactory.decodeResource(resources, drawableId);
        Bitmap.Config bitmapConfig = bm.getConfig();
        
        // getConfig can return null for some bitmap formats, so ARGB_8888 is used as the fallback
        // for the copy.
        if(bitmapConfig == null)bitmapConfig = Bitmap.Config.ARGB_8888;

        // The copy is requested as mutable because a Canvas can only draw into a mutable bitmap.
        bm = bm.copy(bitmapConfig, true);
        
        Canvas canvas = new Canvas(bm);
        
       canvas.drawColor(Color.rgb(255, 255, 255));
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

           paint.setColor(Color.rgb(0, 0, 0));
           paint.setTextSize((int) (9 * scale));
           Rect bounds = new Rect();
           paint.getTextBounds(text, 0, text.length(), bounds);
           // y is the text baseline. Adding half the text height centres the glyphs vertically:
           // with a 337 px square and 200x14 text, x=68 and y=175.
           int x = (bm.getWidth() - bounds.width()) / 2;
           int y = (bm.getHeight() + bounds.height()) / 2;
           
           canvas.rotate(-45, thumbSize/2, thumbSize/2);
           canvas.drawText(text, x, y, paint);
           
           
        

        return bm;
    }
    
    
    /**
     * Scales picture so its longer side equals thumbSize and draws icon centred on top.
     */
    public Bitmap drawOverlay(Bitmap picture, Bitmap icon, String path)
    {
    	Bitmap bmOverlay=null;
    	
    	try
    	{
	    	// Target size follows the same longer-side rule as decodeScaledBitmap, but uses
	    	// thumbSize.
	    	int width=picture.getWidth();
	    	int height=picture.getHeight();
	    	
	    	if(width>height)
		    {
		    	width=thumbSize;
		    	height=thumbSize*height/picture.getWidth();
		    }
		    else if (width<height)
		    {
		    	height=thumbSize;
		    	width=thumbSize*width/picture.getHeight();
		    }
		    else if(width==height)
		    {
		    	width=thumbSize;
		    	height=thumbSize;
		    }
		    
		    // Scale factors from source to target. A 96x96 frame at thumbSize 337 gives about 3.51
		    // on both axes.
		    float scaleWidth = ((float) width) / picture.getWidth();
	        float scaleHeight = ((float) height) / picture.getHeight();
	        
	        Matrix matrix = new Matrix();
	        
	        matrix.postScale(scaleWidth,scaleHeight);
	        
	        // Applies the matrix while copying, so bmOverlay already has the target size.
	        bmOverlay = Bitmap.createBitmap(picture,0,0, picture.getWidth(), picture.getHeight(),matrix, true);
	        
	        Canvas canvas = new Canvas(bmOverlay);
	        canvas.drawBitmap(icon, (bmOverlay.getWidth()-icon.getWidth())/2,(bmOverlay.getHeight()-icon.getWidth())/2, null);
    	}
    	catch(NullPointerException e)
    	{
    		// picture is null when no video frame could be extracted; the file-name label stands in
    		// and the overlay is drawn on it instead.
    		bmOverlay=createRotatedLabel(this,-1,path.substring(path.lastIndexOf("/")+1));
    		// The label is a non-null thumbSize square, so this second pass goes through the try
    		// branch with scale 1 and draws the icon on the label.
    		bmOverlay = drawOverlay(bmOverlay, icon, path);
    	}
	    
        return bmOverlay;
    }
    
    
    //el meollo
    public void refreshFiles()
   	{
       	// Both lists are rebuilt from scratch, so each call reflects the current filterType and
       	// minSize.
       	paths.clear();
       	labels.clear();
       	
   
	    storageRoots = StorageRootFinder.findStorageRoots(true);
	    
	    
	    
	    
	    
	    // This fixed candidate list is used only when no roots are found. Repeated entries here
	    // cost nothing, because the scan loop below skips any path it has already seen.
	    if(storageRoots.size()==0)
	    {
	    	storageRoots.add(new StorageRoot(null, new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/external_sd/"), null));
	    	storageRoots.add(new StorageRoot(null, Environment.getExternalStorageDirectory(), null));
	    	storageRoots.add(new StorageRoot(null, new File("/emmc"), null));
        	storageRoots.add(new StorageRoot(null, new File("/sdcard/sd"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/sdcard/bpemmctest"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/sdcard/_ExternalSD"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/sdcard-ext"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/Removable/MicroSD"), null));
        	storageRoots.add(new StorageRoot(null, new File("/Removable/MicroSD"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/external1"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/extSdCard"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/extsd"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/usb_storage"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/extSdCard"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/UsbDriveA"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/UsbDriveB"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/sdcard1"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/extsdcard"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/sdcard0/external_sdcard"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/external_sd"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/media_rw/sdcard1"), null));
        	storageRoots.add(new StorageRoot(null, new File("/removable/microsd"), null));
        	storageRoots.add(new StorageRoot(null, new File("/mnt/emmc"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/external_SD"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/ext_sd"), null));
        	storageRoots.add(new StorageRoot(null, new File("/storage/removable/sdcard1"), null));
        	storageRoots.add(new StorageRoot(null, new File("/data/sdext"), null));
        	storageRoots.add(new StorageRoot(null, new File("/data/sdext2"), null));
        	storageRoots.add(new StorageRoot(null, new File("/data/sdext4"), null));
        	storageRoots.add(new StorageRoot(null, new File("/data/sdext4"), null));
	    }
	    boolean sdFound=false;
	    for (int i = 0; i < storageRoots.size(); i++)
	    {
	    	// Compares absolute path strings, which do not resolve symbolic links. An alias of the
	    	// external storage folder therefore counts as a different root.
	    	if(storageRoots.get(i).directory.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath()))sdFound=true;
	    	
	    }
	    if(!sdFound)
	    {
	    	storageRoots.add(new StorageRoot(null, Environment.getExternalStorageDirectory(), null));
	    }
	    
	    // "/" is always appended last, so top-level folders under the file-system root are also
	    // tried.
	    storageRoots.add(new StorageRoot(null, new File("/"), null));
	    
   	 		for (int i = 0; i < storageRoots.size(); i++)
		    {
			    // A folder that stands twice in the list is scanned once, so its files are not
			    // listed twice.
			    boolean listedBefore=false;
			    // Checks only earlier entries, so the first occurrence of each path is the one
			    // that is scanned.
			    for (int j = 0; j < i; j++)
			    {
			    	if(storageRoots.get(j).directory.getAbsolutePath().equals(storageRoots.get(i).directory.getAbsolutePath()))listedBefore=true;
			    }
			    if(!listedBefore&&storageRoots.get(i).directory.canRead())
			    {
		        	// With false, only files directly inside the cache folder are taken.
		        	scanDirectory(new File(storageRoots.get(i).directory.getAbsolutePath()+"/Android/data/org.telegram.messenger/cache/"),false);
		        	// With true, files in this folder and in its immediate subfolders are taken,
		        	// but nothing deeper.
		        	scanDirectory(new File(storageRoots.get(i).directory.getAbsolutePath()+"/Telegram/"),true);
			    }	
		    }
	    


		
   	}
    
    
    //metodo rec
    public void scanDirectory(File directory, boolean isMainFolder)
    {
    	// Adds matching files to paths and labels. A root that is missing or unreadable is ignored
    	// without an error.
    	if (directory.exists() && directory.canRead())
        {
         File[] files = directory.listFiles();
         // listFiles returns null on an I/O error, which ends the scan of this folder.
         if (files == null) return;
         
         for (int i = 0; i < files .length; i++)
         {
        	 if (files[i].isDirectory())
        	 {
        		 // The recursive call passes false, which caps the depth at one subfolder level
        		 // below the main folder.
        		 if(isMainFolder)if(files[i].canRead())scanDirectory(files[i],false);
        	 }
        	 else if(files[i].isFile())
        	 {
        		 if(files[i].canRead())
        		 {
        			 
        			 // Empty files are skipped, even when minSize is 0.
        			 if(files[i].length()>0)
	        		 {
	               			// Names with no dot are skipped before the type lookup.
	               			if (files[i].getName().lastIndexOf(".") != -1)
	               			{
	               				
	                            //ponerlos en el array
	                   			int fileType=getFileType(files[i].getPath());
	                   			
	                   			if(filterType==0||fileType==filterType)
	                   			{
			                   		// Strictly greater than: with minSize 500, a file must exceed
			                   		// 512000 bytes.
			                   		if(files[i].length()>minSize*1024)
			                   		{
			                   			
			                   			this.paths.add(files[i].getPath());
			                   			
			                   			// Files with the same name in different folders produce
			                   			// the same label. Only one cache file exists for them, and
			                   			// whichever is processed first supplies the thumbnail for
			                   			// both.
			                   			this.labels.add(files[i].getPath().substring(files[i].getPath().lastIndexOf("/")+1)+".jpg");
			                   		
			                   		}
		                   			
	                   			}
	               			}
	                    
	        		   }
        		 }	 
        	 }
         }
        }
    }
    
  
    //crearMiniaturas
    public void generateThumbnails(ArrayList<String> paths)
    {
    	
    	// Reused across all iterations. It holds the bitmap built for the current path.
    	Bitmap bmp=null;
    	// The same cache folder that clearThumbnailCache creates. If that has not run and the
    	// folder is absent, opening the output fails and the path gets no thumbnail.
    	String dir=(Environment.getExternalStorageDirectory() + "/Android/data/com.example.telegramvideocopy/cache");
    	
   	    File f_cacheDir=new File(dir);
   	    
		for(int i=0;i<paths.size();++i)
		{
			//si no existe la crea
			String filename=paths.get(i).substring(paths.get(i).lastIndexOf("/")+1)+".jpg";
			File f=new File(f_cacheDir, filename);
			
			// Existing thumbnails are reused, so only files new since the last run cost decoding
			// time.
			if(!f.exists())
			{
				FileOutputStream out = null;
				// Set only once the whole thumbnail is written and closed.
				boolean written=false;
				
				try
				{
					out = new FileOutputStream(f);
					
		   		    
		   			
		   			int fileType=getFileType(paths.get(i));
		   	        
		   			if(fileType==1)
		   			{
		   				
		   				// A frame that cannot be extracted arrives as null, and drawOverlay turns
		   				// it into the file-name label.
		   				bmp=drawOverlay(ThumbnailUtils.createVideoThumbnail(paths.get(i), MediaStore.Images.Thumbnails.MICRO_KIND),BitmapFactory.decodeResource(getResources(), R.drawable.ic_video),paths.get(i));
		   	   		}
		   			if(fileType==2)
		   			{
		   				bmp=decodeScaledBitmap(paths.get(i), thumbSize);
		   	   		}
		   			if(fileType==3)
		   			{
		   				// Audio files get only the rotated file-name label.
		   				bmp = createRotatedLabel(this,-1,paths.get(i).substring(paths.get(i).lastIndexOf("/")+1));
		   	   		}
		   			if(fileType==4)
		   			{
		   				
		   				if(MimeTypeMap.getFileExtensionFromUrl(paths.get(i).replace(" ","")).toLowerCase(Locale.ENGLISH).equals("apk"))
		   				{
		   					try
			   				{
		   						String apkPath = paths.get(i);
	   						    PackageManager pm = getPackageManager();
	   						    // Reads package data straight from the archive file. A null result
	   						    // or a failed cast in the next lines falls to the catch below and
	   						    // yields the plain label.
	   						    PackageInfo pi = pm.getPackageArchiveInfo(apkPath, 0);
	   						    // the secret are these two lines....
	   						    pi.applicationInfo.sourceDir       = apkPath;
	   						    // loadIcon resolves the icon from the application's source paths,
	   						    // so both are pointed at the archive file being read.
	   						    pi.applicationInfo.publicSourceDir = apkPath;
	   						    // The icon is cut to half the thumbnail size. The cast accepts
	   						    // only bitmap-backed drawables; any other kind throws into the
	   						    // catch.
	   						    Bitmap icon=Bitmap.createScaledBitmap(((BitmapDrawable)pi.applicationInfo.loadIcon(pm)).getBitmap(), thumbSize/2, thumbSize/2, true);
	   						 
	   						 
	   						 
	   					      // An "APK" caption near the bottom of a white square forms the
	   					      // background, and the icon is centred on it.
	   					      bmp = createBottomLabel(this,-1,"APK");
	   					      
	   					      Canvas canvas = new Canvas(bmp);
	   					      canvas.drawBitmap(icon, (bmp.getWidth()-icon.getWidth())/2,(bmp.getHeight()-icon.getWidth())/2, null);
	   					    	
			   				}
			   				catch(Exception e )
		   					{
		   						bmp = createRotatedLabel(this,-1,paths.get(i).substring(paths.get(i).lastIndexOf("/")+1));
		   					}
		   					
		   				}
		   				else
		   				{
		   					bmp = createRotatedLabel(this,-1,paths.get(i).substring(paths.get(i).lastIndexOf("/")+1));
		   				}
		   				
		   				
		   	   		}
		   			// JPEG at quality 75. compress returns false on failure, and that leaves
		   			// written false so the finally block removes the file.
		   			boolean compressed=bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);
							
					out.flush();
					out.close();
					written=compressed;
					
				}
				catch (FileNotFoundException e)
				{
					
				}
				catch (IOException e)
				{
				
				}
				finally
				{
					// A thumbnail that failed part way is closed and removed, so the next scan
					// makes it again instead of reusing it.
					if(!written)
					{
						// Closes the stream here if the earlier close was never reached.
						if(out!=null)try{out.close();}catch(IOException e){}
						f.delete();
					}
				}
			 
			}
			// Counted for every path, including reused thumbnails, so the total progress equals
			// paths.size().
			progressDialog.incrementProgressBy(1);
			
		}
		
		//reciclar bitmap
		if(bmp!=null)bmp.recycle();
    }
    
    /**
     * Same base as createRotatedLabel, but the text is 12 dp and unrotated. Its baseline sits one
     * text height above the bottom edge: with 337 px and 17 px text, the baseline is at y=320.
     */
    public Bitmap createBottomLabel(Context context, int drawableId, String text)
    {
    	Bitmap bm;
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
       
        if(drawableId==-1)bm = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
        else bm = BitmapFactory.decodeResource(resources, drawableId);
        Bitmap.Config bitmapConfig = bm.getConfig();
        
        if(bitmapConfig == null)bitmapConfig = Bitmap.Config.ARGB_8888;
        
        bm = bm.copy(bitmapConfig, true);
        
        Canvas canvas = new Canvas(bm);
        
       canvas.drawColor(Color.rgb(255, 255, 255));
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

           paint.setColor(Color.rgb(0, 0, 0));
           paint.setTextSize((int) (12 * scale));
           Rect bounds = new Rect();
           paint.getTextBounds(text, 0, text.length(), bounds);
           int x = (bm.getWidth() - bounds.width()) / 2;
           int y = (bm.getHeight() - bounds.height());
           
           canvas.drawText(text, x, y, paint);
           
           
        

        return bm;
    }
    
    
    /**
     * Deletes each cache file whose name is not in labels, so it must run after refreshFiles. With
     * empty labels it removes every thumbnail, and narrowing the filter or the size limit also
     * removes thumbnails of the excluded files.
     */
    public void clearThumbnailCache()
    {
    	cacheCleaned=false;
    	String dir=(Environment.getExternalStorageDirectory() + "/Android/data/com.example.telegramvideocopy/cache");
    	
   	    File f_cacheDir=new File(dir);
   	    
   	    // Creates the cache folder that generateThumbnails writes into.
   	    if(!f_cacheDir.exists())f_cacheDir.mkdirs();
   	    
   	    if (f_cacheDir.isDirectory()&&f_cacheDir.canWrite()&&cleanupEnabled)
   	    {
   	    	String[] children = f_cacheDir.list();
   	    	
   	    	

	    	
   	    	for (int i = 0; i < children.length; i++)
		    {
   	    		if(!labels.contains(children[i]))new File(f_cacheDir, children[i]).delete();
   	    		
		    }
   	    	
   	    	
   	    	
   	    	cacheCleaned=true;
   	    }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent datos) 
    {
    	switch(requestCode)
    	{
    	
    		// Request code 1 is the one used when AjustesActivity is started from the
    		// action_target menu item.
    		case (1) :
	   	  		if (resultCode == Activity.RESULT_OK) 
	   	  		{
	   	  			videoDir =datos.getStringExtra("dirVideo");
	   	  			photoDir =datos.getStringExtra("dirFoto");
	   	  			musicDir=datos.getStringExtra("dirMusica");
	   	  			otherDir=datos.getStringExtra("dirOtros");
	   	  			
	   	  			
	   	  		    
	   	  		    // Same file and keys that onCreate reads, so the chosen folders survive a
	   	  		    // restart. commit writes synchronously.
	   	  		    SharedPreferences settings=this.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
    		    	
    	        	SharedPreferences.Editor editor=settings.edit();
    	        	
    	        	editor.putString("dirVideo", videoDir);
    	        	editor.putString("dirFoto", photoDir);
    	        	editor.putString("dirMusica", musicDir);
    	        	editor.putString("dirOtros", otherDir);
					editor.commit();
	   	  		}
    			break;
    	}
    }

    
    
    @Override
	public void onBackPressed()
	{    
	        super.onBackPressed();
	        
	        // The following call runs only when back actually closes the activity, not when it
	        // merely moves within it.
	        if (this.isFinishing())
	        {
	        	e_2.a().b(this);
	        }
	}  
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can return the layout and buttons used below.
        setContentView(R.layout.activity_start);
        
        
        e_2.a(this);
        
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest;
        // The banner spans the width and is pinned to the bottom of the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        adView.setLayoutParams(params);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.main_layout);
        layout.addView(adView);

       
        // Requests from the emulator are marked as test requests.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        
        //pulsaraca
        findViewById(R.id.btnStar).setOnClickListener(new StarButtonClickListener(this));

        //menu
        ImageView btnMenu = (ImageView) findViewById(R.id.btnMenu);
        
        // The menu button is wired only on API 11 and above. On older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)btnMenu.setOnClickListener(new MenuButtonClickListener(this,btnMenu));
        else btnMenu.setVisibility(View.INVISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        // Must be set before the load task starts, because every thumbnail and label is sized from
        // it.
        thumbSize=(int) (displayMetrics.widthPixels/3.2);

		// Without mounted external storage, no load starts. A non-cancelable dialog with a single
		// close button is shown instead.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//si mmc no existe
		{    
			dialogBuilder=new AlertDialog.Builder(this);
		    dialogBuilder.setPositiveButton(R.string.cerrar, new FinishDialogListener(this));
		    dialogBuilder.setMessage(R.string.noSD).setTitle("");
		    dialogBuilder.setCancelable(false);
		    dialog=dialogBuilder.create();
		    dialog.show();
		}
		else
		{
		    
		    //cargarfiles
			LoadTask task=new LoadTask(this);
			task.execute(new String[0]);
		}
		
		
		
		//preferencias
	    prefs=this.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
	    
	    // Each folder defaults to TelegramFiles under external storage when no saved value exists.
	    videoDir = prefs.getString("dirVideo", Environment.getExternalStorageDirectory().getAbsolutePath()+"/TelegramFiles");
	    photoDir = prefs.getString("dirFoto", Environment.getExternalStorageDirectory().getAbsolutePath()+"/TelegramFiles");
	    musicDir= prefs.getString("dirMusica",Environment.getExternalStorageDirectory().getAbsolutePath()+"/TelegramFiles");
	    otherDir = prefs.getString("dirOtros", Environment.getExternalStorageDirectory().getAbsolutePath()+"/TelegramFiles");
		
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // The ad view is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled item shows a dialog or starts an activity and returns true. Other items go
        // to the superclass.
        int id = item.getItemId();
        
        //noinspection SimplifiableIfStatement
        
        
        if(id == R.id.action_copiar_todo)
        {
        	dialogBuilder=new AlertDialog.Builder(this);
		    dialogBuilder.setPositiveButton(R.string.ok, new CopyAllClickListener(this));
		    dialogBuilder.setNegativeButton(R.string.cancel, new ConfirmCancelListener(this));
		    dialogBuilder.setMessage(R.string.dialog_copiar_todo).setTitle(R.string.action_copiar_todo);
		    dialog=dialogBuilder.create();
		    dialog.show();

            return true;
        }
        
        if (id == R.id.action_borrarCache)
        {
        	dialogBuilder=new AlertDialog.Builder(this);
		    dialogBuilder.setPositiveButton(R.string.ok, new DeleteAllListener(this));
		    dialogBuilder.setNegativeButton(R.string.cancel, new StartCancelListener(this));
		    dialogBuilder.setMessage(R.string.dialog_borrar_cache).setTitle(R.string.action_borrarCache);
		    dialog=dialogBuilder.create();
		    dialog.show();
            return true;
        }
        
        
        if (id == R.id.action_target)
	    	{
        		Intent intent = new Intent(this,AjustesActivity.class);
        	    
        		Bundle bundle = new Bundle();
        		bundle.putString("dirFoto", photoDir);
        		bundle.putString("dirMusica", musicDir);
        		bundle.putString("dirVideo", videoDir);
        		bundle.putString("dirOtros", otherDir);
        		intent.putExtras(bundle);	    
        	   
        		startActivityForResult(intent,1);
        		return true;
	    	}
        
        
        
        if (id == R.id.action_nopubli)
        {
        	try 
    		{
        		Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=" + getPackageName() + "pro"));
    			startActivity(i);
			}
	    
    		catch (Exception e1) {}
        	
            return true;
        }
        
        if (id == R.id.action_filtrar)
        {
        	dialogBuilder=new AlertDialog.Builder(this);
     	 
       	 
     	dialogBuilder.setTitle(R.string.filtrar_archivos);
     		
     	
     	// -1 means no option is preselected. The listener receives the chosen index.
     	dialogBuilder.setSingleChoiceItems(R.array.filtrar_archivos, -1,new SortChoiceListener(this));
     		
      
     
     dialog=dialogBuilder.create();
     dialog.show(); 
        	
        	
            return true;
        }
        
        if (id == R.id.action_minsize)
        {
        	
       	 
        	LayoutInflater li = LayoutInflater.from(this);
     		// The inflated view supplies the EditText that SizeInputListener reads when OK is
     		// pressed.
     		View promptsView = li.inflate(R.layout.filtro_tamano_minimo, null);

     		dialogBuilder = new AlertDialog.Builder(this);

     		dialogBuilder.setView(promptsView);

     		final EditText editText = (EditText) promptsView.findViewById(R.id.minSizeInput);
     
     		// set dialog message
     		dialogBuilder
     			.setCancelable(false)
     			.setPositiveButton(R.string.ok,new SizeInputListener(this, editText))
     		  .setNegativeButton(R.string.cancel,new QueryCancelListener(this));
     
     		// create alert dialog
     		    dialog = dialogBuilder.create();
     
    		
       	  dialog.show();
        	
        	
           return true;
        }
        
        
        return super.onOptionsItemSelected(item);
    }
    
    
	/**
	 * Pauses the ad before the activity itself pauses. onResume resumes it after the activity
	 * resumes.
	 */
	@Override
	protected void onPause()
	{
		// Pause the AdView.
		adView.pause();

		super.onPause();

	}  
	
	@Override
	public void onResume()
    {

       super.onResume();

       // Resume the AdView.
       adView.resume();
       

    }
	
    
}
