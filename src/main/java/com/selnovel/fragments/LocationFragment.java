/*
 * Shows every location from the database in a ListView and lets the user add, rename or delete
 * them. onActivityCreated loads the list into a LocationAdapter and installs a SwipeDetector as
 * the list's touch listener. Item clicks and long clicks then ask that detector which of three
 * things to do: open a red delete panel on a right-to-left swipe, close it on a left-to-right
 * swipe, or open the rename dialog when there was no swipe. The add and rename dialogs write
 * through the Database and then call RefreshAll, which reloads the rows and installs a fresh
 * adapter in both the list and the static adapter field.
 */
package com.selnovel.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.Model.Location;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.LocationAdapter;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment which displays all the information about Locations in a single
 * place with some option to manipulate it(update, add or delete)
 */
public class LocationFragment extends Fragment {
    /**
     * Opened only in onActivityCreated; every dialog and delete handler uses it, so they all rely
     * on that setup having run.
     */
    public Database db;
    /**
     * Static, so all instances of this fragment share one value; RefreshAll replaces it, and the
     * delete handlers read it at tap time, not when they are created.
     */
    public static LocationAdapter adapter;
    /**
     * Rows the list shows, indexed by list position; UpdateLocation reads it with the clicked
     * position, and RefreshAll swaps in a newly loaded list.
     */
    List<Location > locations = new ArrayList<>();
    /**
     * Id of every delete panel. A row holds one panel, so looking the id up within a row reaches
     * that row's panel even while other rows have theirs open.
     */
    private int LAYOUT_ID = View.generateViewId();

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment.
     */
    public LocationFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs only when CheckIfBundleNull, given the saved state, a fresh instance and the
        // tag "LOCATION", returns something other than 1; otherwise the list gets no adapter and
        // no listeners.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new LocationFragment(),getActivity()
                .getSupportFragmentManager(),"LOCATION") != 1) {
            // Created inside this branch, so db stays null whenever the check above returns 1.
            db = new Database(getContext());
            LinkUtil.UpdateMenuAdd(R.string.LOCATION, R.id.menu_location_detail, getContext());
            locations = db.GetLocations();
            // Looked up through the activity, which works here because onCreateView has already
            // put the fragment's layout in the activity's view tree.
            ListView listView = (ListView) getActivity().findViewById(R.id.location_detail);
            adapter = new LocationAdapter(getActivity(), locations);
            listView.setAdapter(adapter);

            // One detector serves both click handlers below, which read the direction of the
            // gesture that came before the click.
            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Both lookups search only inside the clicked row v, so a swipe changes only
                    // that row.
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            /* drawer has been opened - change Action if clicked */
                            LinearLayout LL = new LinearLayout(v.getContext()); //define a new linear layout
                            LL.setBackgroundColor(MainActivity.CUSTOM_RED); // change it to red
                            LL.setOrientation(LinearLayout.VERTICAL); //set orientation to vertical
                            LL.setId(LAYOUT_ID); // the list's panel id, looked up within the row

                            //Set properties of linearLayout
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            // Pinned to the right edge, the panel fills the space that the row
                            // content leaves when it slides left.
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            // 250 pixels wide, the same distance back_button is moved by
                            // setX(-250) below, so the content slides left just far enough to show
                            // the whole panel.
                            LLParams.width = 250;
                            // Matches the row content's height; the row has been clicked, so it is
                            // laid out and getHeight is not zero.
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);

                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.trash);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);

                            // Removing any panel already in this row first means a second
                            // right-to-left swipe replaces the panel instead of stacking another
                            // on top of it.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL); //add everything to main LinearLayout
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the current list position of the panel's row, so it
                                    // is the item the row shows even after the list has changed.
                                    final int pos = listView.getPositionForView(v);
                                    // Reads the static adapter at tap time, so after a RefreshAll
                                    // the lookup uses the current data.
                                    Location location = adapter.getItem(pos); //get location
                                    final AlertUtil alertUtil = new AlertUtil();

                                    //Check if location is located inside some existing round
                                    if (db.CheckIfLocationInRounds(location.getId())) {
                                        // The location is used by a round: the dialog AlertUtil
                                        // builds from the row view and position takes the
                                        // decision, and nothing is deleted here.
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.LOCATION_VARIATION,
                                                location, pos);
                                        alert.show();
                                    } else {
                                        // The location is not used by any round: its database row
                                        // is deleted at once, and the list row is animated out by
                                        // position.
                                        db.DeleteLocation(location);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.LOCATION_VARIATION, pos);
                                    }

                                    //set local actions
                                    back_button.setX(0);
                                    // v is the panel itself, and findViewById on a view checks
                                    // that view's own id first, so this returns the tapped panel.
                                    // The row is reset as soon as it is tapped, before any dialog
                                    // is answered.
                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });
                            // Sliding the row content 250 pixels left uncovers the panel pinned to
                            // the right edge.
                            back_button.setX(-250); //move view
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            /* drawer has been closed - change Action if clicked */
                            back_button.setX(0);
                            // Finds this row's panel by the shared LAYOUT_ID; removeView does
                            // nothing if the row holds none.
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        // A plain tap with no swipe opens the rename dialog for the tapped
                        // position.
                        UpdateLocation(position);
                    }
                }
            });
            /* it works exactly like OnClickListener - more details written in it*/
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            LL.setId(LAYOUT_ID);

                            //Set properties of linearLayout
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            LLParams.width = 250;
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);

                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.trash);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final int pos = listView.getPositionForView(v);
                                    Location location = adapter.getItem(pos);
                                    final AlertUtil alertUtil = new AlertUtil();

                                    if (db.CheckIfLocationInRounds(location.getId())) {
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.LOCATION_VARIATION,
                                                location, pos);
                                        alert.show();
                                    } else {
                                        db.DeleteLocation(location);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.LOCATION_VARIATION, pos);
                                    }
                                    back_button.setX(0);
                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });
                            back_button.setX(-250);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        UpdateLocation(position);
                    }
                    // Returning true consumes the long press, so the ListView does not also deliver
                    // a normal item click after it.
                    return true;
                }
            });
        }
    }

    /**
     * Opens a one-line dialog; Save stores a new location with the typed name and reloads the
     * list, and Cancel only closes the dialog.
     */
    public void AddLocation() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the dialog, not a view group, holds it.
        final View dialogView = inflater.inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        // Built before the listeners are set so both button handlers can capture the dialog and
        // dismiss it.
        final AlertDialog alert = builder.create();

        Button save = (Button)dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText value = (EditText)dialogView.findViewById(R.id.value);
                Location location = new Location();
                // The text is stored as typed; an empty field still creates a location.
                location.setName(value.getText().toString());
                // Stores the id that db.AddLocation returns, although the RefreshAll that follows
                // reloads every location from the database anyway.
                location.setId(db.AddLocation(location));
                RefreshAll();
                alert.dismiss();
            }
        });
        Button cancel = (Button)dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /* Used to refresh ListView with new data*/
    public void RefreshAll() {
        // Empties the list object the old adapter was given, then replaces the field with a
        // freshly loaded list.
        locations.clear();
        locations = db.GetLocations();
        // Both the static field and the ListView get the new adapter, so later lookups through
        // adapter match what is shown.
        adapter = new LocationAdapter(getActivity(), locations);
        ListView listView = (ListView) getActivity().findViewById(R.id.location_detail);
        listView.setAdapter(adapter);
    }

    /**
     * position indexes locations. For example, tapping the third row gives 2, and the field is
     * filled with that location's current name.
     */
    public void UpdateLocation(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        final EditText value = (EditText) dialogView.findViewById(R.id.value);
        topic.setText(getText(R.string.UPDATE));

        //get name of location
        Location location = locations.get(position);
        value.setText(location.getName());

        // Created after the field is filled and before the listeners, which capture it to dismiss
        // it.
        final AlertDialog alert = builder.create();

        Button save = (Button)dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at save time, so the name is written onto whatever
                // locations holds at that index when Save is pressed.
                Location location = locations.get(position);
                location.setName(value.getText().toString());
                // The changed name is saved, and the list is reloaded so the row shows it.
                db.UpdateLocation(location);
                RefreshAll();
                alert.dismiss();
            }
        });
        Button cancel = (Button)dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }
}
