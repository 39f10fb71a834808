/*
 * Builds the confirmation dialog for deleting a list item and, once it is confirmed, deletes the
 * item from the database, then slides its row off screen and only then drops it from the matching
 * fragment's static adapter. The int variation picks the item kind in both steps, and pos indexes
 * that adapter. The database step reads the item at pos before the animation removes it, so the
 * row must stay in the adapter until the slide ends. CreateAlertForDelete stores the context and a
 * new Database in fields that its button listener reads later, so each call replaces them for any
 * dialog still open.
 */
package com.talrevex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Person;
import com.selnovel.Model.Site;
import com.selnovel.fragments.ContactFragment;
import com.talrevex.fragments.DeviationFragment;
import com.talrevex.fragments.LocationFragment;
import com.talrevex.fragments.ParameterFragment;
import com.talrevex.fragments.PersonFragment;
import com.talrevex.fragments.RoundWarningsFragment;
import com.talrevex.fragments.SiteFragment;
import com.talrevex.fragments.StartRoundFragment;
import com.selnovel.selnovel.R;

public class AlertUtil 
{
	/**
	 * Variation codes shared by both methods; codes 1 to 6 get a dialog title and a database
	 * delete, while 7 and 8 are handled only by CreateDeleteAnimation.
	 */
	public static int SITE_VARIATION = 1; 
	public static int PERSON_VARIATION = 2; 
	public static int CONTACT_VARIATION = 3; 
	public static int LOCATION_VARIATION = 4; 
	public static int PARAMETER_VARIATION = 5; 
	public static int DEVIATION_VARIATION = 6;
	public static int ROUND_VARIATION = 7;
	public static int ALL_WARNINGS = 8;
	/**
	 * Both fields are set on each CreateAlertForDelete call and are read when the positive button
	 * is clicked, not when the dialog is built.
	 */
	private Database db;
	private Context fContext;

	/**
	 * Returns the dialog without showing it, so the caller must show it; nothing is deleted until
	 * the positive button fires.
	 */
	public AlertDialog CreateAlertForDelete(Context context, final View v, final int variation, Object obj, final int pos,  FragmentManager fm) 
	{
		//if the delete button has been clicked, a custom alert dialog needs to be created to inform the user that items may be used in rounds and so will be deleted
		fContext = context;
		db = new Database(fContext);
		// Each code from 1 to 6 picks its own title string; codes 7 and 8 have no branch here.
		int title =0;
		if(variation == SITE_VARIATION)
			title = R.string.REMOVE_CONTACT_AND_ROUNDS;
		else if(variation == PERSON_VARIATION)
			title = R.string.PURCHASE_PRINTS_TOPIC;
		else if(variation == CONTACT_VARIATION)
			title = R.string.PRINTING;
		else if(variation == LOCATION_VARIATION)
			title = R.string.PURCHASE_PRINTS;
		else if(variation == PARAMETER_VARIATION)
			title = R.string.PURCHASE_PRINTS_TEXT;
		else if(variation == DEVIATION_VARIATION )
			title = R.string.PRINTS_LEFT;
		
		  AlertDialog.Builder builder = new AlertDialog.Builder(fContext);
	    	builder.setTitle(fContext.getText(title))
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	    	.setPositiveButton(fContext.getText(R.string.USE_PRINTS), new DialogInterface.OnClickListener() 
	    	{
			        // On confirmation, reads the item at pos from that kind's static adapter,
			        // deletes it from the database by id, then starts the slide-out that later
			        // removes the same position from the adapter.
			        public void onClick(DialogInterface dialog, int which) {
			        		if(variation == SITE_VARIATION){
			        			Site site = SiteFragment.adapter.getItem(pos);
			        			db.DeleteSiteAndRounds(site.getId());
			        		}
			        		else if(variation == PERSON_VARIATION){
			        				Person person = PersonFragment.adapter.getItem(pos);
			        				db.DeletePersonAndRounds(person.getId());
			        		}
			        		else if(variation == CONTACT_VARIATION) {
			        				Contact contact = ContactFragment.adapter.getItem(pos);
			        				db.DeleteContactAndRounds(contact.getId());
			        		}
			        		else if(variation == LOCATION_VARIATION){
			        			Location location = LocationFragment.adapter.getItem(pos);
			        			db.DeleteLocationAndRounds(location.getId());
			        		}
			        		else if(variation == PARAMETER_VARIATION) {
			        				// A pos of -1 deletes nothing and skips the lookup, and the
			        				// animation's end then removes no row.
			        				if(pos ==-1){
			        					ParameterFragment frag = new ParameterFragment();
			        				}else{
			        				Parameter parameter = ParameterFragment.adapter.getItem(pos);
			        				// Unlike the other kinds, which make one combined call by id,
			        				// this clears all rounds first and then deletes the parameter
			        				// object.
			        				db.DeleteAllRounds();
			        				db.DeleteParameter(parameter);
			        				}
			        		}
			        		else if(variation == DEVIATION_VARIATION){
			        			Deviation deviation = DeviationFragment.adapter.getItem(pos);
			        			db.DeleteDeviationAndRounds(deviation.getId());
			        		}
			        		// Runs after every branch, so the row view slides out even when
			        		// nothing was deleted.
			        		CreateDeleteAnimation(v, variation, pos);
			        }
	    	});
	    	// Cancelling only closes the dialog; the database and adapters are left unchanged.
	    	builder.setNegativeButton(fContext.getText(R.string.NOTICE), new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {
	    	    dialog.dismiss();
	    		}
	    	});
	    	return builder.create();
	}
	
	//if the delete alert dialog is accepted, run the animation to visually delete the item
	public void CreateDeleteAnimation(final View v, final int variation, final int pos) {
		// The screen width sets the slide distance so the row leaves fully past the left edge; on
		// a display 1080 pixels wide it moves from x 0 to x -1080 over 250 ms.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);
		v.clearAnimation();
		TranslateAnimation translateAnim = new TranslateAnimation(0, -displaymetrics.widthPixels, 0, 0);
		translateAnim.setDuration(250);
		translateAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// Removal waits until the slide ends so the row stays visible while it moves;
			// ArrayAdapter.remove drops the first element equal to the item at pos, and
			// notifyDataSetChanged redraws the list.
			@Override
			public void onAnimationEnd(Animation animation) {
				 if(variation == SITE_VARIATION) {
					 SiteFragment.adapter.remove(SiteFragment.adapter.getItem(pos));
					 SiteFragment.adapter.notifyDataSetChanged(); 
					 }	
						else if(variation == PERSON_VARIATION){
							PersonFragment.adapter.remove(PersonFragment.adapter.getItem(pos));
							PersonFragment.adapter.notifyDataSetChanged();
						}
						else if(variation == CONTACT_VARIATION) {
							ContactFragment.adapter.remove(ContactFragment.adapter.getItem(pos));
							ContactFragment.adapter.notifyDataSetChanged();
						} 
						else if(variation == LOCATION_VARIATION) {
							LocationFragment.adapter.remove(LocationFragment.adapter.getItem(pos));
							LocationFragment.adapter.notifyDataSetChanged(); 
						}
						else if(variation == PARAMETER_VARIATION && pos != -1) {
							ParameterFragment.adapter.remove(ParameterFragment.adapter.getItem(pos));
							ParameterFragment.adapter.notifyDataSetChanged(); 
						}
						else if(variation == DEVIATION_VARIATION )
						{
							DeviationFragment.adapter.remove(DeviationFragment.adapter.getItem(pos));
							DeviationFragment.adapter.notifyDataSetChanged(); 
						}
						else if(variation == ROUND_VARIATION )
						{
							StartRoundFragment.adapter.remove(StartRoundFragment.adapter.getItem(pos));
							StartRoundFragment.adapter.notifyDataSetChanged(); 
						}
						else if(variation == ALL_WARNINGS)
						{
							RoundWarningsFragment.adapter.remove(RoundWarningsFragment.adapter.getItem(pos));
							RoundWarningsFragment.adapter.notifyDataSetChanged(); 
						}
			}
		});
		v.startAnimation(translateAnim);
	}
}
