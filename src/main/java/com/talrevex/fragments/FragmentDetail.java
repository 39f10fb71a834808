/*
 * Home screen: after the activity is created it titles the shared toolbar with the upper-cased
 * HOME string, empties its menu and opens a Database, unless the bundle helper returns 1 first.
 */
package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnovel.selnovel.MainActivity;
import com.selnovel.utils.FragmentUtil;
import com.talrevex.utils.Database;
import com.selnovel.selnovel.R;

public class FragmentDetail extends Fragment {

    private Database db = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.design_navigation_menu_item, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // This helper overload also takes the tag HOME; a result of 1 skips the toolbar changes
        // and the database.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new FragmentDetail(), getActivity().getSupportFragmentManager(), "HOME") == 1)
            return;

        MainActivity.toolbar.setTitle(getString(R.string.HOME).toUpperCase());
        MainActivity.toolbar.getMenu().clear();

        db = new Database(getContext());

    }
}
