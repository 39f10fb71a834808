package com.selnovel.utils;

import android.app.Activity;

import com.selnovel.Model.Parameter;

import java.util.List;

/**
 * Parameter rows in the parameter list: the parameter's name.
 */
public class ParameterAdapter extends NameRowAdapter<Parameter> {

    /**
     * Rows show in the order of list; the adapter does not sort it.
     */
    public ParameterAdapter(Activity context, List<Parameter> list) {
        super(context, list);
    }

    @Override
    protected String getName(Parameter parameter) {
        return parameter.getName();
    }
}
