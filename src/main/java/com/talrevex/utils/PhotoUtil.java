/*
 * Manages photo and report files in the app's internal files directory, where photo id n is stored
 * as "i" + n + ".jpg" (id 42 gives i42.jpg) and a round report as "report_" + id + ".pdf". Static
 * methods write bitmaps as JPEG at quality 100, show them in image views, delete files and copy a
 * file into the cache directory, while the two instance methods load bitmaps. Photo id 1 is
 * handled apart: it is never deleted by RemoveFileFromInternalStorage and is hidden when shown in
 * a view. Read failures are printed and leave the result null or the view unchanged.
 */
package com.talrevex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoUtil 
{	
	Database helper;
	/**
	 * The two deletions are independent: a roundId of 0 or less skips the report, and a missing
	 * file is simply passed over.
	 */
	public static void RemoveFileFromInternalStorage(int photoId, Context context, int roundId)
	{
		if(roundId > 0)
		{
		     final File reportFile = new File(context.getFilesDir(), "report_" + String.valueOf(roundId) + ".pdf");
		     if (reportFile.exists()) 
		     {
		    	 reportFile.delete();
		     } 
		}
		
		// Photo ids of 1 or less are skipped.
		if(photoId > 1)
		{
			final File photoFile = new File(context.getFilesDir(), "i" + String.valueOf(photoId) + ".jpg");
		     if (photoFile.exists()) 
		     {
		    	 photoFile.delete();
		     } 
		}
	}
	
	/**
	 * Removes every entry in the files directory, photos and reports alike; File.delete leaves any
	 * non-empty subdirectory in place.
	 */
	public static void DeleteAllFilesInDir(Context context)
	{
		String path = context.getFilesDir().getAbsolutePath();
		File dir = new File(path);
		File[] files = dir.listFiles();
		for (File f : files) 
		{
			f.delete();
		}
	}
	
	/**
	 * Writes a photo file from a bundled drawable, overwriting any file with the same id; the
	 * stream is closed in finally even when the write fails.
	 */
	public static void AddPhotoToInternalStorage(Context context, int photoId, int drawId) 
	{

		File directory = context.getFilesDir();
		File mypath = new File(directory, "i" + String.valueOf(photoId) + ".jpg");
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), drawId);
		FileOutputStream fos = null;
		  try {

		   fos = new FileOutputStream(mypath);

		   // Use the compress method on the BitMap object to write image to the OutputStream            
		   bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);    
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  finally {
		   try {
		    if(fos!=null){
		     fos.close();
		    }
		   } catch (IOException e) {
		    e.printStackTrace();
		   }
		  }
	}
	
	
	// this stores an image to internal storage, replacing an existing one unless the photo id is 1
	public static String SaveBitmapToInternalStorage(Bitmap bitmapImage, Context context, int photoId)
	{
		File directory = context.getFilesDir();
		File mypath = new File(directory, "i" + String.valueOf(photoId) + ".jpg");
		
		if(mypath.exists() && photoId != 1){
        mypath.delete();
    }
		
		FileOutputStream fos = null;
		try 
		{
		    fos = new FileOutputStream(mypath);
		    // Use the compress method on the BitMap object to write image to the OutputStream
		    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		    fos.close();
		} 
		catch (Exception e) 
		{
		    e.printStackTrace();
		}
		  // Returns the directory rather than the file path, whether or not the write worked;
		  // callers rebuild the file name from photoId.
		  return directory.getAbsolutePath();
	   }
	
	/**
	 * Decoding happens before the id 1 check, so if i1.jpg is missing the IOException skips the
	 * hiding and the view keeps its earlier state.
	 */
	public static void LoadImageFromStorageAndSetForImageView(int photoId, int imgId, View v, Context context)
	{
	    try 
	    {
	        File path = context.getFilesDir();
	        File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");
	        FileInputStream stream = new FileInputStream(f);
	        Bitmap b = BitmapFactory.decodeStream(stream);
	        stream.close();
	        // If imgId is not in v, the null view fails at the next setter and the
	        // NullPointerException catch below absorbs it.
	        ImageView img = (ImageView) v.findViewById(imgId);
	        
	        // Photo id 1 hides the image even though the file was decoded.
	        if(photoId == 1){
	        	img.setImageBitmap(null);
	        	img.destroyDrawingCache();
	        	img.setVisibility(View.GONE);
	        }
	        else{
	        	img.setImageBitmap(b); 
	        	img.setVisibility(View.VISIBLE);
	        }
	        
	     }

	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    } catch (NullPointerException e) {
	    	e.printStackTrace();
	    }
	}
	
	//Loads a mutable copy of the stored photo
	public Bitmap LoadBitMapFromIsolatedStorage(int photoId, Context context){
		Bitmap mutableBitmap = null;

		try 
	    {
	        File path = context.getFilesDir();
	        File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");
	        FileInputStream stream = new FileInputStream(f);
	        Bitmap b = BitmapFactory.decodeStream(stream);
	        stream.close();
	        // The decoded bitmap is copied into a mutable ARGB_8888 one so callers can draw on it;
	        // if decoding gives null, the copy throws and null is returned.
	        mutableBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
	        
	     }
	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    } catch (NullPointerException e) {
	    	e.printStackTrace();
	    }

		return mutableBitmap;
	}
	
	//Draws the stored photo onto the canvas, scaled to 1216x912
		public void LoadBitMapFromIsolatedStorage(int photoId, Context context, Canvas c){
			try 
		    {
		        File path = context.getFilesDir();
		        File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");
		        FileInputStream stream = new FileInputStream(f);
		        Bitmap b = BitmapFactory.decodeStream(stream);
		        stream.close();
		        Bitmap pic = b.copy(Bitmap.Config.ARGB_8888, true);
				Rect fromRect  = new Rect( 
						0, 0,
						pic.getWidth(), pic.getHeight());
				// The whole source is stretched into a fixed 1216 by 912 box at the origin: a 608
				// by 456 photo is doubled, while a square photo loses its proportions.
				Rect toRect = new Rect( 
						0, 0,
						1216, 912); 
				c.drawBitmap(pic, fromRect, toRect, null);  
		     }

		    catch (IOException e) 
		    {
		        e.printStackTrace();
		    } catch (NullPointerException e) {
		    	e.printStackTrace();
		    }
		}
	
	/**
	 * Swallows every exception, so callers cannot tell whether the copy happened.
	 */
	public static void CopyFileToCacheDir(Context context, String fName)
	{
		//copy the file to the cache dir
		try {
			ToCacheDir(context, fName);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Copies the named file from the files directory to the same name in the cache directory in 1
	 * KB chunks until read returns -1; open and copy errors are printed, but errors from flush or
	 * close propagate.
	 */
	public static void ToCacheDir(Context context, String source) throws IOException {
		//cache dir
		InputStream is = null;
		OutputStream os = null;
		try {
			final File inp = new File(context.getFilesDir(), source);
		is = new FileInputStream(inp.getAbsolutePath());
		final File cacheDir = context.getCacheDir();
		final File outp = new File(cacheDir, source);
		os = new FileOutputStream(outp.getAbsolutePath());
		byte[] buff = new byte[1024];
		int len;
		while ((len = is.read(buff)) > 0)
		{
		os.write(buff, 0, len);
		}
		} catch (IOException e) {
		e.printStackTrace();
		} finally {
		if (os != null) {
		os.flush();
		os.close();
		}
		if (is != null) {
		is.close();
		}
		}
	}
}
