/*
 * Shows every parameter from the database in a ListView and lets the user add, rename or delete
 * them, with the same swipe handling as LocationFragment. A SwipeDetector set as the list's touch
 * listener decides, on each click or long click, whether to open a red delete panel, close it, or
 * open the rename dialog. Tapping the panel always hands the deletion to an AlertUtil dialog.
 * Saving a new parameter first deletes all rounds through the Database, then stores the parameter.
 * Both the add and rename dialogs finish with RefreshAll, which reloads the rows and installs a
 * new adapter in the list and in the static adapter field.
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

import com.selnovel.Model.Parameter;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.ParameterAdapter;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment which displays all the information about Parameters in a single
 * place with some option to manipulate it(update, add or delete)
 */
public class ParameterFragment extends Fragment {
    /**
     * Opened only in onActivityCreated; every dialog and delete handler below depends on it.
     */
    public Database db;
    /**
     * Static and shared by all instances; RefreshAll replaces it, and the panel handlers read it
     * when tapped.
     */
    public static ParameterAdapter adapter;
    /**
     * Rows shown, indexed by list position; UpdateParameter reads it with the clicked position.
     */
    List<Parameter> parameters = new ArrayList<>();
    /**
     * Id of every delete panel; all rows share this single value, and a lookup within a row finds
     * that row's panel.
     */
    private int LAYOUT_ID = View.generateViewId();

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment.
     */
    public ParameterFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_parameter, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup happens only when CheckIfBundleNull, given the saved state, a fresh instance and
        // the tag "PARAMETER", returns something other than 1.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new ParameterFragment(),getActivity().getSupportFragmentManager(),"PARAMETER") != 1) {
            //Upadate ListView
            LinkUtil.UpdateMenuAdd(R.string.PARAMETER, R.id.menu_parameter_detail, getContext());
            // Opened after the LinkUtil call, and only in this branch, so db is null if the check
            // above returns 1.
            db = new Database(getContext());
            parameters = db.GetParameters();
            // Found through the activity, because the fragment's layout is already in the
            // activity's view tree by this callback.
            ListView listView = (ListView) getActivity().findViewById(R.id.parameter_detail);
            adapter = new ParameterAdapter(getActivity(), parameters);
            listView.setAdapter(adapter);

            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);
            //DO the same as in LocationFragment
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                    // No swipe means rename; a right-to-left swipe opens the panel; a
                    // left-to-right swipe closes it.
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
                            // 250 pixels, matching the setX(-250) below, so the row content
                            // uncovers exactly the panel's width.
                            LLParams.width = 250;
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);

                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.trash);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);

                            // Removes any panel already in this row so a repeated swipe does not
                            // add a second one.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final int pos = listView.getPositionForView(v);
                                    // Uses the static adapter as it is when the panel is tapped.
                                    Parameter parameter = adapter.getItem(pos);
                                    final AlertUtil alertUtil = new AlertUtil();
                                    // Unlike locations, a parameter is never deleted directly
                                    // here; every deletion goes through the AlertUtil dialog,
                                    // built from the row view and position.
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PARAMETER_VARIATION,
                                            parameter, pos);
                                    alert.show();

                                    back_button.setX(0);
                                    // v is the panel, and findViewById checks a view's own id
                                    // first, so this removes the tapped panel. The row is reset
                                    // before the dialog is answered.
                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });
                            // Moves the row content left by the panel's width to show the panel.
                            back_button.setX(-250);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            // removeView does nothing when no panel is open in this row.
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        // A tap with no swipe opens the rename dialog for that position.
                        UpdateParameter(position);
                    }
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                    // Same three-way choice as the click handler, so a long press on an unswiped
                    // row also opens the rename dialog.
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
                                    Parameter parameter = adapter.getItem(pos);
                                    final AlertUtil alertUtil = new AlertUtil();

                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PARAMETER_VARIATION,
                                           parameter, pos);
                                    alert.show();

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
                        UpdateParameter(position);
                    }
                    // True consumes the long press, so no item click follows it, as in
                    // LocationFragment.
                    return true;
                }
            });
        }
    }

    /**
     * Both entry points lead to the same dialog.
     */
    public void AddParameter() {
        InsertParameter();
    }

    /**
     * Opens a one-line dialog; Save deletes all rounds, stores a new parameter with the typed name
     * and reloads the list, and Cancel only closes the dialog.
     */
    public void InsertParameter() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        // Created before the listeners so both handlers can dismiss it.
        final AlertDialog alert = builder.create();
        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every round is deleted before the new parameter is added, so pressing Save
                // clears all rounds each time.
                db.DeleteAllRounds();
                EditText value = (EditText) dialogView.findViewById(R.id.value);
                Parameter parameter = new Parameter();
                // The name is taken as typed, including empty text.
                parameter.setName(value.getText().toString());
                // Keeps the id from db.AddParameter, although the RefreshAll below reloads every
                // parameter anyway.
                parameter.setId(db.AddParameter(parameter));
                RefreshAll();
                alert.dismiss();
            }
        });
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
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
        // Empties the list the old adapter holds, then loads a new one from the database.
        parameters.clear();
        parameters = db.GetParameters();
        // The new adapter goes to both the static field and the ListView, so panel lookups match
        // what is shown.
        adapter = new ParameterAdapter(getActivity(), parameters);
        ListView listView = (ListView) getActivity().findViewById(R.id.parameter_detail);
        listView.setAdapter(adapter);
    }

    /**
     * position indexes parameters. For example, a tap on the first row gives 0, and the field
     * starts with that parameter's name.
     */
    private void UpdateParameter(final int position){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        final EditText value = (EditText) dialogView.findViewById(R.id.value);
        topic.setText(getText(R.string.UPDATE));

        //get parameter name
        Parameter parameter = parameters.get(position);
        value.setText(parameter.getName());

        final AlertDialog alert = builder.create();

        Button save = (Button)dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again when Save is pressed, so the new name goes onto whatever parameters
                // holds at that index then.
                Parameter parameter = parameters.get(position);
                parameter.setName(value.getText().toString());
                // The renamed parameter is stored, and the list is reloaded to show it.
                db.UpdateParameter(parameter);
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
