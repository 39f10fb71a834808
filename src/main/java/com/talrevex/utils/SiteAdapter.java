/*
 * Binds Site objects to rows inflated from site_row, showing name, number, address, post office
 * and post code. A ViewHolder stored in each row's tag keeps the looked-up views, so findViewById
 * runs only when a row is first inflated. Recycled rows are then refilled from the Site at the
 * requested position. The view ids come from com.selnovel.selnovel.R while the layout comes from
 * this package's R.
 */
package com.talrevex.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.Model.Site;
import com.talrevex.talrevex.R;

import java.util.List;

public class SiteAdapter extends ArrayAdapter<Site> {
    /**
     * Kept for its layout inflater, which is why an Activity is needed rather than any Context.
     */
    private final Activity context;
    private final List<Site> list;

    public SiteAdapter(Activity context, List<Site> list) {
        super(context, R.layout.site_row, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // No recycled row was passed in, so one is inflated and its views are looked up once.
        if (view == null) {
            // With no parent given, the layout attributes on site_row's root are not turned into
            // layout params.
            view = context.getLayoutInflater().inflate(R.layout.site_row, null);

            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(com.selnovel.selnovel.R.id.detail_container);
            viewHolder.number = (TextView) view.findViewById(com.selnovel.selnovel.R.id.foxit_btn);
            viewHolder.street = (TextView) view.findViewById(com.selnovel.selnovel.R.id.warnings_detail);
            viewHolder.postOffice = (TextView) view.findViewById(com.selnovel.selnovel.R.id.btn_add_person);
            viewHolder.postCode = (TextView) view.findViewById(com.selnovel.selnovel.R.id.btn_add_site);
            viewHolder.back_button = (LinearLayout) view.findViewById(com.selnovel.selnovel.R.id.row_name);

            // The holder goes in the tag so a recycled row skips the lookups.
            view.setTag(viewHolder);
        }

        else
            viewHolder = (ViewHolder)view.getTag();

        // Every field is set on each call because a recycled row still shows the values of the
        // Site it last displayed.
        viewHolder.name.setText(list.get(position).getName());
        viewHolder.number.setText(list.get(position).getNumber());
        viewHolder.street.setText(list.get(position).getAddress());
        viewHolder.postOffice.setText(list.get(position).getPostOffice());
        viewHolder.postCode.setText(list.get(position).getPostCode());
        // The background is reset every time so a recycled row does not keep a background set
        // elsewhere.
        viewHolder.back_button.setBackgroundResource(com.selnovel.selnovel.R.drawable.menu_not_selected);
        return view;
    }

    static class ViewHolder {
        protected TextView name;
        protected TextView number;
        protected TextView street;
        protected TextView postOffice;
        protected TextView postCode;
        protected LinearLayout back_button;
    }
}
