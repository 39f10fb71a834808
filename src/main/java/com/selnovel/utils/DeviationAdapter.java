package com.selnovel.utils;

import android.app.Activity;

import com.selnovel.Model.Deviation;

import java.util.List;

/**
 * Deviation rows in the deviation list of one parameter: the deviation's name.
 */
public class DeviationAdapter extends NameRowAdapter<Deviation> {

    /**
     * Rows show in the order of list; the adapter does not sort it.
     */
    public DeviationAdapter(Activity context, List<Deviation> list) {
        super(context, list);
    }

    @Override
    protected String getName(Deviation deviation) {
        return deviation.getName();
    }
}
