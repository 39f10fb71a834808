/*
 * Hands out one file that is chosen at call time. openFile ignores the Uri and mode and opens the
 * file named by the current WarningFragment.photoId, so that field must be set before the file is
 * opened. Query and insert return null, and delete and update report 0 rows.
 */
package com.selnovel.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.selnovel.fragments.WarningFragment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the camera app a place to write a photo: CONTENT_URI opens "i<photoId>.jpg" in the app's
 * files directory, photoId being WarningFragment.photoId at the time of the call.
 */
public class PhotoContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.selnovel.utils.PhotoContentProvider/photo");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Resolved on every call: for example, photoId 7 gives i7.jpg in getFilesDir().
        File file = new File(getContext().getFilesDir(), "i" + WarningFragment.photoId + ".jpg");
        // Created if missing and truncated if present, so an earlier photo with the same id is
        // replaced.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
