/*
 * Adapts a list of MenuItem objects to menu_row views, showing each item's name and icon. Selected
 * items get a highlighted background. Row views are recycled through a ViewHolder stored in the
 * view tag, so findViewById runs only when a row is first inflated. The adapter keeps the same
 * list it passes to ArrayAdapter, so reads by position here see the same data as the base class.
 */
package com.selnovel.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.Model.MenuItem;
import com.selnovel.selnovel.R;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuItem> {

    private final Activity context;
    private final List<MenuItem> list;

    public MenuAdapter(Activity context, List<MenuItem> list) {
        super(context, R.layout.menu_row, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Caches the row's child views so recycled rows skip the lookups.
     */
    static class ViewHolder {
        protected TextView text;
        protected ImageView icon;
        protected LinearLayout back_button;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.menu_row, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) view.findViewById(R.id.row_text);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.back_button = (LinearLayout) view.findViewById(R.id.back_container);
            view.setTag(viewHolder);
            // The icon's tag is reset to the current MenuItem on both the new and the recycled
            // path, so it always matches the row being shown.
            viewHolder.icon.setTag(list.get(position));
        } else {
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.icon.setTag(list.get(position));
        }
        viewHolder = (ViewHolder) view.getTag();

        viewHolder.text.setText(list.get(position).getName());
        viewHolder.icon.setImageResource(list.get(position).getIcon());
        // Unselected rows must clear the background explicitly, because a recycled view may still
        // carry the highlight from a selected item it showed before.
        if (list.get(position).isSelected())
            viewHolder.back_button.setBackgroundResource(R.drawable.menu_selected);
        else viewHolder.back_button.setBackground(null);


        return view;
    }
}
