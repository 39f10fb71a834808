/*
 * Shows each round as one row holding its short date and total percentage: if getPercent returns
 * 80, the row reads the date, three spaces and "80 %". Rows are inflated once and reused through a
 * ViewHolder kept in the view's tag. The percentage is queried from the Database on every getView
 * call, so each bind hits the database. The background is always reset to the not-selected
 * drawable, so no row keeps a highlight.
 */
package com.talrevex.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.Model.Round;
import com.talrevex.talrevex.R;
import com.selnovel.utils.FormattingUtil;

import java.util.List;

public class RoundAdapter extends ArrayAdapter<Round> 
{
	private final Activity context;
	private final List<Round>list;
	private Database db;
	
	public RoundAdapter(Activity context, List<Round> list) 
	{
		super(context, R.layout.simplest_row, list);
		this.context = context;
		this.list = list;
		// One Database per adapter, created with the activity and used for every row's percentage
		// lookup.
		db = new Database(context);
	}
	
	 static class ViewHolder 
	 {
		    protected TextView name;
		    protected LinearLayout back_button;
	 }
	 			 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		View view = null;
		
	    if (convertView == null) 
	    {
	      LayoutInflater inflator = context.getLayoutInflater();
	      view = inflator.inflate(R.layout.simplest_row, null);
	      final ViewHolder viewHolder = new ViewHolder();
	      
	      viewHolder.name = (TextView) view.findViewById(com.selnovel.selnovel.R.id.detail_container);
	      viewHolder.back_button = (LinearLayout) view.findViewById(com.selnovel.selnovel.R.id.row_name);
	      view.setTag(viewHolder);
	    } 
	    else 
	    {
	      view = convertView;
	    }		
	    ViewHolder holder = (ViewHolder) view.getTag();
	    
	    String percentage = db.GetRoundTotalPercentage(list.get(position).getId()).getPercent() + " %";
	    
	    String dateWithTime = list.get(position).getDate();
	    
	    holder.name.setText(FormattingUtil.LongToShortDateString(dateWithTime, this.getContext()) + "   " + percentage);
	  
	    holder.back_button.setBackgroundResource(com.selnovel.selnovel.R.drawable.menu_not_selected);
		return view;
	 }
}
