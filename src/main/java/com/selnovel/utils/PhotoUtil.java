/*
 * Manages JPEG and PDF files in the app's private files directory, naming photos i<id>.jpg and
 * reports report_<id>.pdf. Decoding goes through loadBitmapSafety and loadBitmapStreamSafety,
 * which retry with coarser sampling on OutOfMemoryError; the save, load and display methods all
 * build the same i<id>.jpg path from getFilesDir(). Photo id 1 is special-cased:
 * RemoveFileFromInternalStorage and SaveBitmapToInternalStorage skip deleting it, and the display
 * method hides the ImageView for it. Most methods catch and print or drop their exceptions, so
 * callers see failure only as a null bitmap or an unchanged file.
 */
package com.selnovel.utils;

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

public class PhotoUtil {

    Database helper;

    /**
     * Deletes the PDF report_<id>.pdf when id is positive and the JPEG i<photoId>.jpg when photoId
     * is above 1.
     */
    public static void RemoveFileFromInternalStorage(int photoId, Context context, int id) {

        if (id > 0) {
            File file = new File(context.getFilesDir(), "report_" + String.valueOf(id) + ".pdf");
            if (file.exists()) {
                file.delete();
            }
        }
        if (photoId > 1) {
            File file = new File(context.getFilesDir(), "i" + String.valueOf(photoId) + ".jpg");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Removes every entry listed in the files directory, which includes all photos, i1.jpg among
     * them, and all reports.
     */
    public static void DeleteAllFilesInDir(Context context){
        File dir = new File(context.getFilesDir().getAbsolutePath());
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    /**
     * Decodes the drawable resource photoId and writes it as a quality-100 JPEG named after id,
     * not photoId. The stream is closed in finally even when decoding or compression throws.
     */
    public static void AddPhotoToInternalStorage(Context context, int id, int photoId){
        FileOutputStream out = null;

        File path = context.getFilesDir();
        File mypath = new File(path, "i" + String.valueOf(id) + ".jpg");
        Bitmap bmp = loadBitmapSafety(photoId, context);
        try {
            out = new FileOutputStream(mypath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap loadBitmapSafety(int resDrId, Context context) {
        return loadBitmapSafety(resDrId, 1, context);
    }

    /**
     * Starts at sampleSize 1 and, on OutOfMemoryError, calls itself with sampleSize + 1. For
     * example, if decoding fails at 1, 2, 3 and 4, the attempt at 4 gives up and null comes back
     * up the chain. Any other exception also yields null.
     */
    private static Bitmap loadBitmapSafety(int resDrId, int sampleSize, Context context) {
        Bitmap bitmap = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = sampleSize;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resDrId, ops);
        } catch (OutOfMemoryError e) {
            if(sampleSize!=4) {
                bitmap = loadBitmapSafety(resDrId, sampleSize + 1, context);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static Bitmap loadBitmapStreamSafety(String fileName, Context context) {
        return loadBitmapStreamSafety(fileName, 1, context);
    }

    /**
     * Same retry ladder as loadBitmapSafety but decodes from a file path; a missing file gives
     * null from decodeFile rather than an exception.
     */
    private static Bitmap loadBitmapStreamSafety(String fileName, int sampleSize, Context context) {
        Bitmap bitmap = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = sampleSize;
        try {
            bitmap = BitmapFactory.decodeFile(fileName, ops);
        } catch (OutOfMemoryError e) {
            if(sampleSize != 4){
                bitmap = loadBitmapStreamSafety(fileName, sampleSize + 1, context);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * The existing file is deleted first except for id 1, yet the FileOutputStream then creates or
     * overwrites the file in both cases. The return value is the directory path, not the file
     * path.
     */
    public static String SaveBitmapToInternalStorage(Bitmap bitmapImage, Context context, int id) {

        File directory = context.getFilesDir();
        File mypath = new File(directory, "i" + String.valueOf(id) + ".jpg");
        if (mypath.exists() && id != 1) {
            mypath.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return directory.getAbsolutePath();
    }

    /**
     * Here v is a view id looked up in view. Photo id 1 hides the ImageView; any other id shows
     * the decoded bitmap, which is null and blank if the file is missing. The catch covers a
     * missing view.
     */
    public static void LoadImageFromStorageAndSetForImageView(int photoId, int v, View view, Context context) {

        try {
            File path = context.getFilesDir();
            File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");

            Bitmap b = loadBitmapStreamSafety(f.getAbsolutePath(), context);
            ImageView img = (ImageView) view.findViewById(v);
            if (photoId == 1) {
                img.setImageBitmap(null);
                img.destroyDrawingCache();
                img.setVisibility(View.GONE);
            } else {
                img.setImageBitmap(b);
                img.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy of the stored photo, or null when decoding fails and copy()
     * throws the caught NullPointerException.
     */
    public Bitmap LoadBitMapFromIsolatedStorage(int photoId, Context context) {
        Bitmap bitmap = null;
        Bitmap mutableBitmap = null;
        try {
            File path = context.getFilesDir();
            File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");

            bitmap = loadBitmapStreamSafety(f.getAbsolutePath(), context);
            mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return mutableBitmap;
    }

    /**
     * Draws the whole stored photo scaled into a fixed 1216 x 912 rectangle at the canvas origin.
     */
    public void LoadBitMapFromIsolatedStorage(int photoId, Context context, Canvas canvas) {
        Bitmap bitmap = null;
        Bitmap mutableBitmap = null;
        try {
            File path = context.getFilesDir();
            File f = new File(path, "i" + String.valueOf(photoId) + ".jpg");

            bitmap = loadBitmapStreamSafety(f.getAbsolutePath(), context);
            mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            canvas.drawBitmap(mutableBitmap, new Rect(0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight()), new Rect(0, 0, 1216, 912), null);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps ToCacheDir and drops any exception, including those from closing streams.
     */
    public static void CopyFileToCacheDir(Context context, String fileName) {
        try {
            ToCacheDir(context, fileName);
        } catch (Exception e) {

        }
    }

    /**
     * Copies files/<fileName> to cache/<fileName> in 1024-byte chunks. The loop stops when read
     * returns 0 or -1. Errors while opening or copying are printed and swallowed, but errors from
     * flush or close propagate.
     */
    public static void ToCacheDir(Context context, String fileName) throws IOException {
        InputStream is = null;
        OutputStream os = null;

        try {
            File inFile = new File(context.getFilesDir(), fileName);
            is = new FileInputStream(inFile.getAbsolutePath());

            File cacheDir = context.getCacheDir();
            File outFile = new File(cacheDir, fileName);

            os = new FileOutputStream(outFile.getAbsolutePath());
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) > 0) {
                os.write(buff, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The output is flushed and closed before the input is closed; if closing the output
            // throws, the input stream is left open.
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
