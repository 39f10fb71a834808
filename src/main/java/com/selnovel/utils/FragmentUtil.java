/*
 * Restores fragment layout after a configuration change, depending on whether MainActivity is in
 * one-column or two-column mode.
 */
package com.selnovel.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selnovel.fragments.FragmentList;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

public class FragmentUtil {

    /**
     * Returns 0 and does nothing unless savedinstance is non-null and obj is null. Returns 1 after
     * placing f alone in the list container, or 2 after placing a new FragmentList plus f side by
     * side.
     */
    public static int CheckIfBundleNull(Bundle savedinstance, Object obj, Fragment f, FragmentManager manager, String tag) {

        int isOneOrTwoColumn = 0;

        // Both branches commit a single transaction, so the container swap is applied as one step.
        if (savedinstance != null && obj == null && MainActivity.ONE_COLUMN) {

            FragmentTransaction fts = manager.beginTransaction();
            if (MainActivity.ONE_COLUMN) {
                fts.replace(R.id.list_container, f, tag);
            } else {
                fts.replace(R.id.detail_container, f, tag);
            }
            fts.commit();
            isOneOrTwoColumn = 1;
        } else if (savedinstance != null && obj == null && !MainActivity.ONE_COLUMN) {

            // In two-column mode the list pane is rebuilt with a new FragmentList tagged "LIST",
            // and f goes into the detail pane under the caller's tag.
            FragmentList listFragment = new FragmentList();
            FragmentTransaction fts = manager.beginTransaction();
            fts.replace(R.id.list_container, listFragment, "LIST");
            fts.replace(R.id.detail_container, f, tag);
            fts.commit();

            isOneOrTwoColumn = 2;
        }

        return isOneOrTwoColumn;
    }
}
