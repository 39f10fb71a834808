/*
 * Shows the deviations of one parameter chosen from a spinner, and lets each list row be swiped to
 * reveal a delete strip or tapped to open its detail screen. After the activity is created, the
 * spinner is filled with parameter names from the Database, and choosing one loads that Parameter
 * and rebuilds the list, its adapter and its touch listeners. A right-to-left swipe adds a red
 * strip that holds the row's position, and tapping the strip deletes the deviation, or asks first
 * when rounds use it. A plain tap stores the deviation's ids in settings and swaps
 * DeviationDetailFragment into the content pane.
 */
package com.talrevex.fragments;

import android.app.AlertDialog;
import android.database.CursorIndexOutOfBoundsException;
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
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.selnovel.Model.Deviation;
import com.selnovel.Model.Parameter;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.selnovel.utils.DeviationAdapter;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class DeviationFragment extends Fragment {
    /**
     * Names shown in the spinner, replaced by whatever GetParameterStrings returns; their order
     * gives the spinner positions.
     */
    List<String> parameters = new ArrayList<>();
    /**
     * Deviations of the selected parameter, reloaded on each selection and handed to the new
     * adapter.
     */
    List<Deviation> deviations = new ArrayList<>();
    private Spinner parameterSpinner;
    public Database db;
    /**
     * Generated once per fragment instance; View.generateViewId returns an id that does not clash
     * with the app's resource ids.
     */
    private int LAYOUT_ID = View.generateViewId();
    /**
     * Static so the delete strip's click handler and StartDeviationDetailFragment read the adapter
     * built by the latest setDeviationList call.
     */
    public static DeviationAdapter adapter;

    /**
     * Parameter currently chosen in the spinner; it stays null until the first selection, and
     * setDeviationList reads its id, so the list can only be built after a selection.
     */
    public Parameter parameter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A result of 1 ends setup here, before the menu update, the database and the spinner are
        // set up.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new DeviationFragment(), getActivity().getSupportFragmentManager()) == 1)
            return;

        LinkUtil.UpdateMenuAdd(R.string.DATABASE, R.id.menu_person_detail, getContext());

        // The database must be open before AddItemsOnSpinner queries it and before any selection
        // callback runs.
        db = new Database(getContext());

        parameterSpinner = (Spinner) getView().findViewById(R.id.snackbar_text);

        // If reading the parameters throws CursorIndexOutOfBoundsException, the exception is
        // dropped and the spinner gets no adapter, so the screen shows with no parameters and no
        // list.
        try {
            AddItemsOnSpinner();
        } catch (CursorIndexOutOfBoundsException ignored) {
        }
    }

    // add items into spinner dynamically
    public void AddItemsOnSpinner() {
        // Setting the adapter makes the spinner report its initial selection once laid out, so
        // with at least one parameter the first one's deviations load without a tap; with none, no
        // list is built.
        parameters = db.GetParameterStrings();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                com.talrevex.talrevex.R.layout.spinner_item, parameters);
        // The same row layout serves both the closed spinner and its drop-down entries.
        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);
        parameterSpinner.setAdapter(dataAdapter);

        parameterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The Parameter is found again by its displayed text, not by position, so the
                // lookup depends on the names matching the database.
                parameter = db.GetParameter(parent.getItemAtPosition(pos).toString());
                setDeviationList();
            }

            // Clearing the selection leaves parameter and the list as they were.
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }

    /**
     * Each call builds a new adapter, replacing the static one, and a new SwipeDetector with fresh
     * click and long-click listeners; each setter replaces the previous listener on the same
     * ListView. parameter must be non-null here, or getId throws NullPointerException.
     */
    private void setDeviationList() {
        deviations = db.GetDeviations(parameter.getId());
        // The list is looked up in the activity's view tree, not in the fragment's own view.
        final ListView listView = (ListView) getActivity().findViewById(R.id.snackbar_action);

        adapter = new DeviationAdapter(getActivity(), deviations);
        listView.setAdapter(adapter);

        final SwipeDetector swipeDetector = new SwipeDetector();
        // the swipe detector tracks touches so the item listeners can tell swipes from taps
        listView.setOnTouchListener(swipeDetector);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, final View v, final int position, long rowId) {

                // btn_holder is the row container that receives the delete strip; back_button is
                // the row content that slides aside to uncover it.
                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);

                // A detected swipe takes precedence over opening the detail screen; a swipe in
                // neither horizontal direction makes the click do nothing.
                if (swipeDetector.swipeDetected()) {
                    if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        // The tag keeps the row's adapter position at swipe time, and the strip's
                        // click handler reads it back to pick the deviation.
                        LL.setTag(position);

                        // Every strip has the same id, so a left-to-right swipe finds and removes
                        // the strip of the swiped row.
                        LL.setId(LAYOUT_ID);


                        RelativeLayout.LayoutParams LLParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        // The strip takes the row content's current height in pixels, so it spans
                        // the row from top to bottom.
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.save_icon);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);

                        LL.addView(trashIcon);

                        // Removing any strip already in this row first keeps a second
                        // right-to-left swipe from stacking two strips.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Here v is the strip, so its tag is the position saved when it
                                // was created; that position indexes the static adapter, the one
                                // most recently built.
                                int pos = (int) v.getTag();
                                Deviation deviation = adapter.getItem(pos);

                                AlertUtil alertUtil = new AlertUtil();

                                // A deviation used in rounds is not deleted directly: the
                                // AlertUtil dialog receives the deviation and position to handle
                                // the choice. Otherwise the row is deleted from the database at
                                // once and then animated out.
                                if (db.CheckIfDeviationInRounds(deviation.getId())) {
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.DEVIATION_VARIATION, deviation, pos, null);
                                    alert.show();
                                } else {
                                    db.DeleteDeviation(deviation);

                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.DEVIATION_VARIATION, pos);
                                }

                            }
                        });

                        // Slides the row content 220 pixels left so the right-aligned strip shows;
                        // setX works in pixels, so the uncovered width in dp varies with screen
                        // density.
                        back_button.setX(-220);
                    } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                        // Putting the content back at x 0 and removing the strip undoes what the
                        // right-to-left branch did.
                        back_button.setX(0);

                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                } else {
                    // A touch the detector did not classify as a swipe opens the detail screen for
                    // the tapped position.
                    StartDeviationDetailFragment(position);
                }
            }
        });

        // Long press repeats the click handling.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> arg0, View v, final int position, long id) {

                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);

                // The same branches as the click handler, so a long press after a swipe also shows
                // or hides the strip, and a plain long press opens the detail screen.
                if (swipeDetector.swipeDetected()) {
                    if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setTag(position);

                        LL.setId(LAYOUT_ID);


                        RelativeLayout.LayoutParams LLParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.save_icon);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);

                        LL.addView(trashIcon);

                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                Deviation deviation = adapter.getItem(pos);

                                AlertUtil alertUtil = new AlertUtil();

                                if (db.CheckIfDeviationInRounds(deviation.getId())) {
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.DEVIATION_VARIATION, deviation, pos, null);
                                    alert.show();
                                } else {
                                    db.DeleteDeviation(deviation);

                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.DEVIATION_VARIATION, pos);
                                }
                            }
                        });

                        back_button.setX(-220);
                    } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                        back_button.setX(0);

                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                } else {
                    StartDeviationDetailFragment(position);
                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    /**
     * The ids travel through settings, not fragment arguments: from is set to 0, along with the
     * deviation's own id and its parameter id. The menu is switched to the detail screen's entries
     * before the transaction is committed.
     */
    private void StartDeviationDetailFragment(int position) {
        // Create new fragment and transaction
        Fragment deviationDetailFragment = new DeviationDetailFragment();
        // Reads the row from the static adapter, so position must be valid for the list most
        // recently built by setDeviationList.
        Deviation deviation = adapter.getItem(position);

        SettingUtil.writeIntSettings(getContext(), "from", 0);
        SettingUtil.writeIntSettings(getContext(), "deviation_id", deviation.getId());
        SettingUtil.writeIntSettings(getContext(), "parameter_id", deviation.getParameter());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Create new transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        LinkUtil.UpdateMenuSaveBack(R.string.DATABASE, R.id.menu_deviation_detail, R.id.row_post_code, getContext());

        // In one-column mode the detail replaces the save container, otherwise the cancel
        // container; either way it is tagged DEVIATION_DETAIL.
        if (MainActivity.ONE_COLUMN)
            fragmentTransaction.replace(R.id.save, deviationDetailFragment, "DEVIATION_DETAIL");
        else
            fragmentTransaction.replace(R.id.cancel, deviationDetailFragment, "DEVIATION_DETAIL");

        // commit schedules the transaction, so the fragment swap happens on a later main-thread
        // pass, not before this method returns.
        fragmentTransaction.commit();


    }
}
