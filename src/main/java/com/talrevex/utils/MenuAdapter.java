/*
 * Binds side-menu items to rows with the view holder pattern: a row is inflated and its text, icon
 * and background container are looked up only when no recycled view is given, and the holder is
 * kept in the view's tag for reuse. Each call then writes the item's name, icon resource and
 * selection state, so a recycled row shows only the current item. The adapter reads from the same
 * list it hands to ArrayAdapter, so changes made through the adapter are seen here.
 */
package com.talrevex.utils;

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

public class MenuAdapter extends ArrayAdapter<MenuItem> 
{
	private final Activity context;
	private final List<MenuItem>list;
	
	/**
	 * Rows use the app's side-menu row layout.
	 */
	public MenuAdapter(Activity context, List<MenuItem> list) 
	{
		super(context, R.layout.menu_row, list);
		this.context = context;
		this.list = list;
	}
	
	 static class ViewHolder 
	 {
		    protected TextView text;
		    protected ImageView icon;
		    protected LinearLayout back_button;
	 }
	 			 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		View view = null;
		
	    if (convertView == null) 
	    {
	      LayoutInflater inflator = context.getLayoutInflater();
	      view = inflator.inflate(R.layout.menu_row, null);
	      final ViewHolder viewHolder = new ViewHolder();
	      
	      viewHolder.text = (TextView) view.findViewById(R.id.row_text);
	      
	      viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
	      viewHolder.back_button = (LinearLayout) view.findViewById(R.id.back_container);
	      view.setTag(viewHolder);
	      // The icon's tag is set on both paths, so it always holds the item the row now shows.
	      viewHolder.icon.setTag(list.get(position));
	    } 
	    else 
	    {
	      view = convertView;
	      ((ViewHolder) view.getTag()).icon.setTag(list.get(position));
	    }		
	    ViewHolder holder = (ViewHolder) view.getTag();
	    holder.text.setText(list.get(position).getName());
	    
	    holder.icon.setImageResource(list.get(position).getIcon());
	    
	    // The background must be cleared when the item is not selected, because a recycled row may
	    // still carry the highlight of an item bound earlier.
	    if(list.get(position).isSelected())
		{
	    	holder.back_button.setBackgroundResource(com.selnovel.selnovel.R.drawable.menu_selected);
		}	    
	    else
		{
			holder.back_button.setBackground(null);
		}
		return view;
	 }
}
