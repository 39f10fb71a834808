package com.selnovel.utils;

import android.app.Activity;

import com.selnovel.Model.Location;

import java.util.List;

/**
 * Location rows in the location list: the location's name.
 */
public class LocationAdapter extends NameRowAdapter<Location> {

    /**
     * Rows show in the order of list; the adapter does not sort it.
     */
    public LocationAdapter(Activity context, List<Location> list) {
        super(context, list);
    }

    @Override
    protected String getName(Location location) {
        return location.getName();
    }
}
