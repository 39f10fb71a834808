/*
 * Shows the stored persons in the activity's list and lets each row be swiped open to a delete
 * control or tapped to open that person's details. onActivityCreated loads persons from Database
 * into the static PersonAdapter, attaches a SwipeDetector as the list's touch listener, and the
 * item click and long-click handlers then ask the detector whether a swipe happened. A
 * right-to-left swipe adds a red layout to the row and slides the row content left, while a
 * left-to-right swipe slides it back and removes that layout. Deleting and opening details both
 * look the person up in the adapter by row position.
 */
package com.talrevex.fragments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selnovel.Model.Person;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.PersonAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends Fragment{
    /**
     * Created in onActivityCreated; the delete handlers use it to check a person against rounds
     * and to delete them.
     */
    public Database db;
    /**
     * Replaced by the result of GetPersons and handed to the adapter.
     */
    List<Person> persons = new ArrayList<>();
    /**
     * Static, so every instance of this fragment shares it; the delete handlers and
     * StartPersonDetailFragment turn a row position into a Person through it.
     */
    public static PersonAdapter adapter;
    /**
     * The id every delete layout gets, so a left-to-right swipe finds the layout of whichever row
     * it lands on by looking it up inside that row.
     */
    private int LAYOUT_ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_round_warnings, container, false);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When CheckIfBundleNull returns 1, the whole setup below is skipped.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState,db, new PersonFragment(), getActivity().getSupportFragmentManager());

        if(check != 1) {

            db = new Database(getContext());
            LinkUtil.UpdateMenuAdd(R.string.No,R.id.menu_home,getContext());

            persons = db.GetPersons();

            // The list is looked up in the activity's view hierarchy, not in this fragment's
            // inflated layout, so it has to exist there once the activity is created.
            ListView listView = (ListView) getActivity().findViewById(R.id.menu_list);
            adapter = new PersonAdapter(getActivity(), persons);
            listView.setAdapter(adapter);
            final SwipeDetector swipeDetector = new SwipeDetector();
            // The detector records the gesture as touches arrive. The item listeners run after it
            // and read swipeDetected and getAction to decide whether a click was a swipe or a tap.
            listView.setOnTouchListener(swipeDetector);

            //Swiping a row right-to-left reveals a delete button, left-to-right hides it
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // btn_holder is the row container that the delete layout is added to;
                    // back_button is the row content that gets shifted sideways.
                    RelativeLayout btn_holder = (RelativeLayout) view.findViewById(R.id.row_name_text);
                    final LinearLayout back_button = (LinearLayout) view.findViewById(R.id.row_name);

                    if(swipeDetector.swipeDetected()){

                        if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                            final LinearLayout deleteLayout = new LinearLayout(view.getContext());
                            deleteLayout.setBackgroundColor(Color.RED);
                            deleteLayout.setOrientation(LinearLayout.VERTICAL);

                            // The row position is kept as a tag so the click handler below can
                            // read it from the clicked view. For the third row the tag is 2, and
                            // getItem(2) returns that person.
                            deleteLayout.setTag(position);
                            // The shared LAYOUT_ID keeps the layout findable later within its row.
                            deleteLayout.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            params.rightMargin = 0;
                            // Replaces MATCH_PARENT with the row content's current measured
                            // height, so the delete layout is as tall as the row.
                            params.height = back_button.getHeight();
                            deleteLayout.setLayoutParams(params);

                            ImageView trashIcon = new ImageView(view.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);

                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
                            trashIconParams.gravity = (Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);

                            deleteLayout.addView(trashIcon);

                            // Removes any delete layout already in this row before adding the new
                            // one, so repeated right-to-left swipes leave only one layout per row.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(deleteLayout);

                            deleteLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (Integer) v.getTag();
                                    Person person = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    // A person still referenced by rounds gets a dialog from
                                    // AlertUtil instead of being deleted here. Otherwise the
                                    // database row is deleted at once and the delete animation
                                    // runs on the clicked layout.
                                    if(db.CheckIfPersonInRounds(person.getId())) {
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PERSON_VARIATION, person, pos, null);
                                        alert.show();
                                    }
                                    else{
                                        db.DeletePerson(person);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.PERSON_VARIATION, pos);
                                    }
                                }
                            });
                            // Shifts the row content 220 pixels left, uncovering the delete layout
                            // aligned to the right edge; setX(0) in the opposite branch puts it
                            // back.
                            back_button.setX(-220);

                        }else if(swipeDetector.getAction() == SwipeDetector.Action.LR){

                            back_button.setX(0);
                            // Finds this row's delete layout by the id all of them share.
                            LinearLayout deleteLayout = (LinearLayout) view.findViewById(LAYOUT_ID);
                            btn_holder.removeView(deleteLayout);

                        }
                    }
                    else {
                        // Without a swipe, the click is a plain tap and opens the person's
                        // details.
                        StartPersonDetailFragment(position);
                    }
                }
            });

            // Long presses run the same swipe-or-tap logic as ordinary clicks, so a long press
            // without a swipe also opens the details.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    RelativeLayout btn_holder = (RelativeLayout) view.findViewById(R.id.row_name_text);
                    final LinearLayout back_button = (LinearLayout) view.findViewById(R.id.row_name);

                    if(swipeDetector.swipeDetected()){

                        if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                            final LinearLayout deleteLayout = new LinearLayout(view.getContext());
                            deleteLayout.setBackgroundColor(Color.RED);
                            deleteLayout.setOrientation(LinearLayout.VERTICAL);

                            // Uses the same position tag and shared id as the click handler, so
                            // either path can later find and remove this layout.
                            deleteLayout.setTag(position);
                            deleteLayout.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            params.rightMargin = 0;
                            params.height = back_button.getHeight();
                            deleteLayout.setLayoutParams(params);

                            ImageView trashIcon = new ImageView(view.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);

                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.MATCH_PARENT);
                            trashIconParams.gravity = (Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);

                            deleteLayout.addView(trashIcon);

                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(deleteLayout);

                            deleteLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (Integer) v.getTag();
                                    Person person = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    if(db.CheckIfPersonInRounds(person.getId())) {
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PERSON_VARIATION, person, pos, null);
                                        alert.show();
                                    }
                                    else{
                                        db.DeletePerson(person);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.PERSON_VARIATION, pos);
                                    }
                                }
                            });
                            back_button.setX(-220);
                        }else if(swipeDetector.getAction() == SwipeDetector.Action.LR){

                            back_button.setX(0);
                            LinearLayout deleteLayout = (LinearLayout) view.findViewById(LAYOUT_ID);
                            btn_holder.removeView(deleteLayout);

                        }
                    }
                    else {
                        StartPersonDetailFragment(position);
                    }

                    // Returns true so the long-press is consumed and the click path does not run
                    // again.
                    return true;
                }
            });

        }
    }

    /**
     * Opens PersonDetailFragment for the row at position, reading the person from the static
     * adapter. It writes "from" = 1 and the person's id to settings before the transaction. The
     * fragment goes into R.id.save when MainActivity.ONE_COLUMN is true and into R.id.cancel
     * otherwise, tagged PERSON_DETAIL so the fragment manager can find it by that tag.
     */
    private void StartPersonDetailFragment(int position) {
        Fragment fragm = new PersonDetailFragment();
        Person person = adapter.getItem(position);

        SettingUtil.writeIntSettings(getContext(),"from", 1);
        SettingUtil.writeIntSettings(getContext(),"person_id", person.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack(R.string.No,R.id.menu_print,R.id.row_street,getContext());
        if((MainActivity.ONE_COLUMN))
            fragmentTransaction.replace(R.id.save,fragm,"PERSON_DETAIL");
        else fragmentTransaction.replace(R.id.cancel,fragm,"PERSON_DETAIL");
        // commit schedules the replacement to run later rather than performing it immediately.
        fragmentTransaction.commit();
    }

}
