/*
 * Adapts a list of Round objects to simplest_row views. Each row shows the round's date in short
 * form and its total percentage, read from the Database each time the row is bound. Row views are
 * recycled through a ViewHolder kept in the view tag. Every row gets the same unselected
 * background; this adapter has no selected state.
 */
package com.selnovel.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.Model.Round;
import com.selnovel.selnovel.R;

import java.util.List;

public class RoundAdapter extends ArrayAdapter<Round> {

    private final Activity context;
    private final List<Round> list;
    private Database db;

    public RoundAdapter(Activity context, List<Round> list) {
        super(context, R.layout.simplest_row, list);
        this.context = context;
        this.list = list;
        // One Database instance is opened per adapter and reused for every getView call.
        this.db = new Database(this.context);
    }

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
        viewHolder = (ViewHolder) view.getTag();
        String convertedPercentage;

        // The percentage query runs on every bind, including scrolling. For example, a round whose
        // total is 75 shows its short date, three spaces, then "75 %".
        convertedPercentage = db.GetRoundTotalPercentage(list.get(position).getId()).getPercent() + " %";
        String dateLong = list.get(position).getDate();
        String dateShort = FormattingUtil.LongToShortDateString(dateLong, getContext());
        viewHolder.name.setText(dateShort + "   " + convertedPercentage);
        viewHolder.back_button.setBackgroundResource(R.drawable.menu_not_selected);

        return view;
    }
}
