/*
 * Shows delete-confirmation dialogs and slide-out delete animations for list rows. Each list
 * screen exposes a static adapter, and an integer variation code picks which one. The dialog's
 * confirm button deletes the entity and its linked rounds from the Database, then removes the item
 * from that adapter. The animation only removes the item from the adapter once the slide ends and
 * never touches the Database. Both paths look up the item by position at the moment of the click
 * or animation end, not when the dialog or animation is created.
 */
package com.selnovel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Person;
import com.selnovel.Model.Site;
import com.selnovel.fragments.ContactFragment;
import com.selnovel.fragments.DeviationFragment;
import com.selnovel.fragments.LocationFragment;
import com.selnovel.fragments.ParameterFragment;
import com.selnovel.fragments.PersonFragment;
import com.selnovel.fragments.RoundWarningsFragment;
import com.selnovel.fragments.SiteFragment;
import com.selnovel.fragments.StartRoundFragment;
import com.selnovel.selnovel.R;

public class AlertUtil {

    /**
     * Variation codes are shared by both methods; codes 1 to 6 map to an entity screen, while 7
     * and 8 (rounds and warnings) are handled only by CreateDeleteAnimation, so the dialog has no
     * title or delete branch for them.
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
     * Reassigned on every CreateAlertForDelete call; the confirm handler reads db when clicked, so
     * a later call on the same instance swaps the Database an earlier, still-open dialog will use.
     */
    private Context fContext;
    private Database db;


    /**
     * Builds but does not show the dialog; the caller must call show(). The pos argument must be a
     * valid index into the chosen fragment's adapter when confirm is pressed.
     */
    public AlertDialog CreateAlertForDelete(Context context, View v, final int variation, Object obj, final int pos){

        fContext = context;
        db = new Database(fContext);

        int title = 0;

        // The title chain maps the variation to its warning message, e.g. PARAMETER_VARIATION (5)
        // selects REMOVE_PARAMETER_AND_RESET; any other code leaves title at 0.
        if (variation == SITE_VARIATION) {
            title = R.string.REMOVE_SITE_AND_ROUNDS;
        } else if (variation == PERSON_VARIATION){
            title = R.string.REMOVE_PERSON_AND_ROUNDS;
        } else if (variation == CONTACT_VARIATION){
            title = R.string.REMOVE_CONTACT_AND_ROUNDS;
        } else if (variation == LOCATION_VARIATION){
            title = R.string.REMOVE_LOCATION_AND_ROUNDS;
        } else if (variation == PARAMETER_VARIATION){
            title = R.string.REMOVE_PARAMETER_AND_RESET;
        } else if (variation == DEVIATION_VARIATION){
            title = R.string.REMOVE_DEVIATION_AND_ROUNDS;
        }

        AlertDialog alert = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(fContext);

        LayoutInflater inflater = LayoutInflater.from(fContext);
        // The alert_only_label layout supplies the topic and value labels plus the save and cancel
        // buttons used below.
        final View row = inflater.inflate(R.layout.alert_only_label, null);

        builder.setView(row);

        TextView topic = (TextView) row.findViewById(R.id.topic);
        TextView value = (TextView) row.findViewById(R.id.value);


        topic.setText(fContext.getText(R.string.NOTICE));
        value.setText(fContext.getText(title));

        alert = builder.create();



        Button save = (Button) row.findViewById(R.id.save);
        // Listeners are attached after create() because the buttons live inside the inflated view;
        // they need a final reference to the dialog so they can dismiss it.
        final AlertDialog finalAlert = alert;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In every branch the item is read from the adapter before the database delete and
                // the adapter removal, because removing first would shift positions and make pos
                // point at a different row.
                if (variation == SITE_VARIATION) {
                    Site s = SiteFragment.adapter.getItem(pos);
                    db.DeleteSiteAndRounds(s.getId());
                    SiteFragment.adapter.remove(s);
                    SiteFragment.adapter.notifyDataSetChanged();
                } else if (variation == PERSON_VARIATION){
                    Person p = PersonFragment.adapter.getItem(pos);
                    db.DeletePersonAndRounds(p.getId());
                    PersonFragment.adapter.remove(p);
                    PersonFragment.adapter.notifyDataSetChanged();
                } else if (variation == CONTACT_VARIATION){
                    Contact c = ContactFragment.adapter.getItem(pos);
                    db.DeleteContactAndRounds(c.getId());
                    ContactFragment.adapter.remove(c);
                    ContactFragment.adapter.notifyDataSetChanged();
                } else if (variation == LOCATION_VARIATION){
                    Location l = LocationFragment.adapter.getItem(pos);
                    db.DeleteLocationAndRounds(l.getId());
                    LocationFragment.adapter.remove(l);
                    LocationFragment.adapter.notifyDataSetChanged();
                } else if (variation == PARAMETER_VARIATION){
                    // Deleting a parameter wipes every round, not just linked ones, before the
                    // parameter itself is removed.
                    Parameter p = ParameterFragment.adapter.getItem(pos);
                    db.DeleteAllRounds();
                    db.DeleteParameter(p);
                    ParameterFragment.adapter.remove(p);
                    ParameterFragment.adapter.notifyDataSetChanged();
                } else if (variation == DEVIATION_VARIATION){
                    Deviation d = DeviationFragment.adapter.getItem(pos);
                    db.DeleteDeviationAndRounds(d.getId());
                    DeviationFragment.adapter.remove(d);
                    DeviationFragment.adapter.notifyDataSetChanged();
                }

                finalAlert.dismiss();
            }
        });

        Button cancel = (Button) row.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlert.dismiss();
            }
        });

        return alert;
    }

    /**
     * Unlike the dialog, this removes only the adapter's copy of the item. Persisting the delete
     * is up to the caller.
     */
    public void CreateDeleteAnimation(View v, final int variation, final int pos){

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

        v.clearAnimation();

        // Moves the row from its position to one full screen width to the left over 250 ms, e.g.
        // -1080 px on a 1080-pixel-wide display.
        TranslateAnimation translateAnim=new TranslateAnimation(0,-displaymetrics.widthPixels, 0, 0);

        translateAnim.setDuration(250);

        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }
            @Override public void onAnimationRepeat(Animation animation) {  }

            @Override public void onAnimationEnd(Animation animation) {

                // Removal waits for onAnimationEnd so the row stays visible while it slides;
                // removing earlier would let the list rebind the view mid-animation.
                if (variation == SITE_VARIATION) {
                    Site s = SiteFragment.adapter.getItem(pos);
                    SiteFragment.adapter.remove(s);
                    SiteFragment.adapter.notifyDataSetChanged();
                } else if (variation == PERSON_VARIATION){
                    Person p = PersonFragment.adapter.getItem(pos);
                    PersonFragment.adapter.remove(p);
                    PersonFragment.adapter.notifyDataSetChanged();
                } else if (variation == CONTACT_VARIATION){
                    Contact c = ContactFragment.adapter.getItem(pos);
                    ContactFragment.adapter.remove(c);
                    ContactFragment.adapter.notifyDataSetChanged();
                } else if (variation == LOCATION_VARIATION){
                    Location l = LocationFragment.adapter.getItem(pos);
                    LocationFragment.adapter.remove(l);
                    LocationFragment.adapter.notifyDataSetChanged();
                } else if (variation == PARAMETER_VARIATION){
                    Parameter p = ParameterFragment.adapter.getItem(pos);
                    ParameterFragment.adapter.remove(p);
                    ParameterFragment.adapter.notifyDataSetChanged();
                } else if (variation == DEVIATION_VARIATION){
                    Deviation d = DeviationFragment.adapter.getItem(pos);
                    DeviationFragment.adapter.remove(d);
                    DeviationFragment.adapter.notifyDataSetChanged();
                } else if (variation == ROUND_VARIATION){
                    StartRoundFragment.adapter.remove(StartRoundFragment.adapter.getItem(pos));
                    StartRoundFragment.adapter.notifyDataSetChanged();
                } else if (variation == ALL_WARNINGS){
                    RoundWarningsFragment.adapter.remove(RoundWarningsFragment.adapter.getItem(pos));
                    RoundWarningsFragment.adapter.notifyDataSetChanged();
                }
            }
        });

        v.startAnimation(translateAnim);
    }

}
