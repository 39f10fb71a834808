/*
 * Lists every location from the database. A row can be opened, or a swipe can reveal a delete
 * panel for it. A SwipeDetector set as the list's touch listener records the gesture, and both
 * item listeners read it. A right-to-left swipe adds a red delete panel and slides the row content
 * left, a left-to-right swipe undoes that, and no swipe opens LocationDetailFragment for that row.
 * The delete handling looks up the location by position in the shared static adapter.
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

import com.selnovel.Model.Location;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.LocationAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends Fragment {

    //Holds the database of the app
    public Database db;

    //Holds all the locations
    List<Location> locations = new ArrayList<>();

    /**
     * Static field, replaced on each onActivityCreated that passes the bundle check. The delete
     * panels' click handlers read locations from it by row position.
     */
    public static LocationAdapter adapter;

    /**
     * One generated id per fragment instance marks the delete panel, so the panel can be found in
     * a row and removed again.
     */
    private int LAYOUT_ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the fragment layout
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // A result of 1 ends setup before the database, list, adapter and listeners are set up.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new LocationFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }


        db = new Database(getContext());

        LinkUtil.UpdateMenuAdd(R.string.LEVELS,R.id.menu_person,getContext());
        //Assign all the locations to the list
        locations = db.GetLocations();

        final ListView listView = (ListView) getActivity().findViewById(R.id.warning_image);

        adapter = new LocationAdapter(getActivity(), locations);
        listView.setAdapter(adapter);

        final SwipeDetector swipeDetector = new SwipeDetector();

        // The item listeners below do not track touches themselves. They only read the gesture
        // this detector recorded from the list's touch events.
        listView.setOnTouchListener(swipeDetector);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long rowId) {
                // btn_holder is the row container that receives the delete panel. back_button is
                // the row content that slides sideways.
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);

                if(swipeDetector.swipeDetected()){
                    if(swipeDetector.getAction()== SwipeDetector.Action.RL){
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);

                        LL.setOrientation(LinearLayout.VERTICAL);

                        // The row position is stored on the panel, and its click handler reads it
                        // back with getTag to find the location.
                        LL.setTag(position);
                        LL.setId(LAYOUT_ID);

                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                        LLParams.rightMargin = 0;

                        // The panel takes the row content's current height, so it fills the row
                        // from top to bottom.
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());

                        trashIcon.setImageResource(R.mipmap.save_icon);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                Gravity.BOTTOM);

                        trashIcon.setLayoutParams(trashIconParams);

                        LL.addView(trashIcon);
                        // Any panel with the same id is removed before the new one is added, so a
                        // row swiped twice still holds at most one panel.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                int pos = (int) v.getTag();
                                final Location location = adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();

                                // A location still used in rounds is deleted only after a
                                // confirmation dialog. Otherwise it is deleted at once and the row
                                // animates out.
                                if(db.CheckIfLocationInRounds(location.getId())){
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(),
                                            v,AlertUtil.LOCATION_VARIATION,location,pos,null);

                                    alert.show();
                                }
                                else {
                                    db.DeleteLocation(location);
                                    alertUtil.CreateDeleteAnimation(v,AlertUtil.LOCATION_VARIATION,pos);
                                }
                            }
                        });
                        // Moving the content to x = -220 pixels uncovers the panel aligned to the
                        // row's right edge.
                        back_button.setX(-220);

                    }
                    else if(swipeDetector.getAction()== SwipeDetector.Action.LR){
                        // A left-to-right swipe puts the content back at x = 0 and removes the
                        // panel, which returns the row to its plain state.
                        back_button.setX(0);

                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);

                    }
                }
                else{
                    StartLocationDetailFragment(position);
                }
            }
        });
        // Repeats the click handler's steps for long presses. Returning true marks the press as
        // consumed, so no item click follows it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long rowId) {
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);

                if(swipeDetector.swipeDetected()){
                    if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);

                        LL.setOrientation(LinearLayout.VERTICAL);

                        LL.setTag(position);
                        LL.setId(LAYOUT_ID);

                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                        LLParams.rightMargin = 0;

                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());

                        trashIcon.setImageResource(R.mipmap.save_icon);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                Gravity.BOTTOM);

                        trashIcon.setLayoutParams(trashIconParams);

                        LL.addView(trashIcon);
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                int pos = (int) v.getTag();
                                final Location location = adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();

                                if(db.CheckIfLocationInRounds(location.getId())){
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(),
                                            v,AlertUtil.LOCATION_VARIATION,location,pos,null);

                                    alert.show();
                                }
                                else {
                                    db.DeleteLocation(location);
                                    alertUtil.CreateDeleteAnimation(v,AlertUtil.LOCATION_VARIATION,pos);
                                }
                            }
                        });
                        back_button.setX(-220);

                    }
                    else if(swipeDetector.getAction()== SwipeDetector.Action.LR){
                        back_button.setX(0);

                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);

                    }
                }
                else{
                    StartLocationDetailFragment(position);
                }
                return true;
            }
        });


    }
    /**
     * Opens the detail screen for the location at the given adapter position. The settings written
     * here tell that screen what to load.
     */
    private void StartLocationDetailFragment(int position){
        Fragment LocationDetailFragment = new LocationDetailFragment();

        Location location = adapter.getItem(position);

        // Writing 0 to "from" means LocationDetailFragment passes no warning on when it saves.
        // "location_id" tells it which record to load.
        SettingUtil.writeIntSettings(getContext(),"from",0);
        SettingUtil.writeIntSettings(getContext(),"location_id",location.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Updates the menu with the same arguments that LocationDetailFragment passes in its own
        // onActivityCreated.
        LinkUtil.UpdateMenuSaveBack(R.string.LEVELS,R.id.menu_warning,R.id.row_post_office,getContext());

        // ONE_COLUMN decides the target container. The tag "LOCATION_DETAIL" lets the fragment
        // manager look the detail screen up later.
        if(MainActivity.ONE_COLUMN){
            transaction.replace(R.id.save,LocationDetailFragment,"LOCATION_DETAIL");
        }

        else{
            transaction.replace(R.id.cancel, LocationDetailFragment, "LOCATION_DETAIL");
        }

        // Commit the transaction
        transaction.commit();

    }
}
