package com.selnovel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions for stored data: photo orientation from a file's EXIF data, and the database date
 * "yyyy-MM-dd HH:mm:ss" to a Date or to the user's short date format.
 */
public class FormattingUtil {

    /**
     * The pattern Round.GetDateTime writes.
     */
    private static final String DB_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the bitmap turned upright by the EXIF orientation of filePath (90, 180 or 270
     * degrees), or the input itself when no rotation is needed or the file has no readable EXIF.
     */
    public static Bitmap RotateBitmapIfNeeded(Bitmap bitmap, String filePath) {
        int orientation;
        try {
            // A missing or unreadable file throws IOException and leaves the bitmap unrotated.
            ExifInterface exif = new ExifInterface(filePath);
            // A file without the tag reads as ORIENTATION_NORMAL and so takes the default branch.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Normal, undefined and mirrored orientations return the input unchanged.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap; for 90 or 270 width and height swap, e.g. 4000x3000 becomes 3000x4000. The
        // input bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The stored date in the user's short date format, e.g. "12.03.2015"; a value that does not
     * parse is returned as it is.
     */
    public static String LongToShortDateString(String dbDate, Context context) {
        try {
            Date date = ParseDate(dbDate);
            // getDateFormat follows the device's date settings, so the text differs by locale.
            return android.text.format.DateFormat.getDateFormat(context).format(date);
        } catch (ParseException e) {
            return dbDate;
        }
    }

    public static Date ParseDate(String dbDate) throws ParseException {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US
        // matches the ASCII digits that are stored.
        return new SimpleDateFormat(DB_DATE_FORMAT, Locale.US).parse(dbDate);
    }
}
