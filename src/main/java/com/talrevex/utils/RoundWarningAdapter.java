/*
 * Renders each round warning as a row of four texts and an optional photo. On every bind, getView
 * looks up the warning's parameter, deviation, location and contact through a Database made in the
 * constructor and shows their names. Each row therefore costs four queries and, when it has a
 * photo, a file decode on the calling thread. A ViewHolder kept in the view's tag spares recycled
 * rows the repeated view lookups.
 */
package com.talrevex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Warning;
import com.selnovel.selnovel.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class RoundWarningAdapter extends ArrayAdapter<Warning> 
{
	private final Activity context;
	private final List<Warning>list;
	private Database db;

	public RoundWarningAdapter(Activity context, List<Warning> list) 
	{
		super(context, R.layout.simple_row, list);
		this.context = context;
		this.list = list;
		db = new Database(context);
	}
	
	 static class ViewHolder 
	 {
		    protected TextView parameterText;
		    protected TextView deviationText;
		    protected TextView contactText;
		    protected TextView locationText;
		    protected ImageView warningImage;
		    protected LinearLayout back_button;
	 }
	 			 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		View view = null;
		
	    if (convertView == null) 
	    {
	      LayoutInflater inflator = context.getLayoutInflater();
	      view = inflator.inflate(R.layout.simple_row, null);
	      final ViewHolder viewHolder = new ViewHolder();
	      
	      viewHolder.parameterText = (TextView) view.findViewById(com.selnovel.selnovel.R.id.deviation_spinner);
	      viewHolder.deviationText  = (TextView) view.findViewById(com.selnovel.selnovel.R.id.snackbar_action);
	      viewHolder.locationText = (TextView) view.findViewById(com.selnovel.selnovel.R.id.warning_image);
	      viewHolder.contactText = (TextView) view.findViewById(com.selnovel.selnovel.R.id.toolbar);
	      viewHolder.warningImage = (ImageView) view.findViewById(com.selnovel.selnovel.R.id.design_menu_item_text);
	      viewHolder.back_button = (LinearLayout) view.findViewById(com.selnovel.selnovel.R.id.row_name);
	      view.setTag(viewHolder);
	    } 
	    else 
	    {
	      view = convertView;
	    }		
	    ViewHolder holder = (ViewHolder) view.getTag();
	    Warning warning = list.get(position);
	    Parameter param = db.GetParameter(warning.getParamId());
	    Deviation deviation = db.GetDeviation(warning.getDeviation());
        Location location = db.GetLocation(warning.getLocation());
        Contact contact = db.GetContact(warning.getContact());        
        
        //Code here for Photo - Load Image From Storage
        String photoFile = "i" + String.valueOf(warning.getPhoto()) + ".jpg";
    	// Photo ids of 1 or less mean no photo, the same ids PhotoUtil never deletes; for larger
    	// ids the matching file, such as i42.jpg, is decoded from the files directory.
    	if(warning.getPhoto() > 1){
	   	  File path = context.getFilesDir();
	      File f = new File(path, photoFile);
	      Bitmap bitmap = null;
	      try {
	    	   FileInputStream stream = new FileInputStream(f);
	    	   bitmap = BitmapFactory.decodeStream(stream);
	    	   stream.close();
		  } catch (IOException e) {
		      e.printStackTrace();
		  }
	      // If the file could not be read, bitmap is still null here and the view is shown with no
	      // picture.
	      holder.warningImage.setImageBitmap(bitmap);
	      holder.warningImage.setVisibility(View.VISIBLE);
	   }
	   else
	   {
		   // The bitmap must be cleared and the view hidden because a recycled row may still hold
		   // the previous warning's photo.
		   holder.warningImage.setImageBitmap(null);
		   holder.warningImage.setVisibility(View.GONE);
	   }
	    
	    // All four lookups must return objects here, since getName is called on each directly.
	    holder.parameterText.setText(param.getName());
	    holder.deviationText.setText(deviation.getName());
	    holder.locationText.setText(location.getName());
	    holder.contactText.setText(contact.getName());
	    // The background is reset on every bind, so no row shows a selection highlight.
	    holder.back_button.setBackgroundResource(com.selnovel.selnovel.R.drawable.menu_not_selected);
	    
		return view;
	 }
}
