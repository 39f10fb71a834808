/*
 * Turns a list into name rows for a ListView, and reuses any row view the list hands back.
 * Subclasses supply only getName. getView inflates simplest_row the first time, caches its two
 * child views in a ViewHolder tag, then sets the text and background on every call.
 */
package com.selnovel.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.selnovel.R;

import java.util.List;

/**
 * Rows of simplest_row showing only an item's name, always with the unselected background. The
 * Contact, Deviation, Location, Parameter and Person adapters differ only in how the name is read.
 */
public abstract class NameRowAdapter<T> extends ArrayAdapter<T> {

    private final Activity context;

    public NameRowAdapter(Activity context, List<T> list) {
        super(context, R.layout.simplest_row, list);
        this.context = context;
    }

    protected abstract String getName(T item);

    static class ViewHolder {
        protected TextView name;
        protected LinearLayout back_button;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.simplest_row, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.row_name);
            viewHolder.back_button = (LinearLayout) view.findViewById(R.id.back_button);
            view.setTag(viewHolder);
        }
        // Read from the tag on both paths, so a new view and a recycled one go through the same
        // binding code.
        viewHolder = (ViewHolder) view.getTag();
        viewHolder.name.setText(getName(getItem(position)));
        // Set on every bind rather than only at inflation, so a reused row always shows the
        // unselected background.
        viewHolder.back_button.setBackgroundResource(R.drawable.menu_not_selected);

        return view;
    }
}
