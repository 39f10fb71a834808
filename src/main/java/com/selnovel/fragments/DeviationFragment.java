/*
 * Manages the deviations of one parameter. A spinner of parameter names loaded from the Database
 * picks the current Parameter, and each pick reloads the deviation list below it. Rows respond to
 * a SwipeDetector attached to the list: a right-to-left swipe slides the row left to reveal a red
 * delete strip, a left-to-right swipe hides the strip again, and a plain tap opens an edit dialog.
 * AddDeviation and UpdateDeviation share the one-line dialog layout and both end in RefreshAll,
 * which requeries and rebinds the list. onActivityCreated must run first, since it creates the
 * Database and finds the spinner that the later steps use.
 */
package com.selnovel.fragments;

import android.app.AlertDialog;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnovel.Model.Deviation;
import com.selnovel.Model.Parameter;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.DeviationAdapter;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class DeviationFragment extends Fragment {

    /**
     * Created in onActivityCreated after the bundle check; every query and write in this fragment
     * goes through it.
     */
    public Database db;
    /**
     * Parameter names as the database returns them, in the order the spinner shows them.
     */
    List<String> parameters = new ArrayList<>();
    /**
     * Rows of the current list. UpdateDeviation indexes it by list position, so it must stay the
     * list the adapter was built from.
     */
    List<Deviation> deviations = new ArrayList<>();
    private Spinner parameterSpinner;
    /**
     * Id of every delete strip. A row holds one strip, so a lookup within the row finds that row's
     * strip.
     */
    private int LAYOUT_ID = View.generateViewId();
    /**
     * Static, so it is shared by every instance of this fragment; the delete strips read it at
     * click time to map a row position to its Deviation.
     */
    public static DeviationAdapter adapter;
    /**
     * The parameter picked in the spinner, null until the first selection; AddDeviation,
     * RefreshAll and the edit dialog all read its id.
     */
    public Parameter parameter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deviation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the util returns 1 the method stops here, so db and the spinner are left unset.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new DeviationFragment(), getActivity().getSupportFragmentManager(), "DEVIATION") == 1)
            return;

        LinkUtil.UpdateMenuAdd(R.string.DEVIATION, R.id.menu_deviation_detail, getContext());

        db = new Database(getContext());

        parameterSpinner = (Spinner) getView().findViewById(R.id.parameter_spinner);

        // A CursorIndexOutOfBoundsException from the parameter query is swallowed, which leaves
        // the spinner without items and no list shown.
        try {
            AddItemsOnSpinner();
        } catch(CursorIndexOutOfBoundsException x) {}
    }

    /**
     * Fills the spinner with the parameter names and installs the selection listener that drives
     * the deviation list.
     */
    public void AddItemsOnSpinner() {
        parameters = db.GetParameterStrings();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, parameters);
        // The same row layout serves both the closed spinner and its dropdown.
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        parameterSpinner.setAdapter(dataAdapter);
        parameterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long ids) {
                // Looks the parameter up again by its displayed name, so each name must identify
                // one parameter. The spinner also reports its initial selection, which fills the
                // list on first display.
                parameter = db.GetParameter(parent.getItemAtPosition(pos).toString());
                setDeviationList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Binds a fresh adapter and a fresh SwipeDetector to the list on each call. The detector is
     * set as the touch listener, so it sees the gesture before the click handlers, which then ask
     * it whether the press was a swipe.
     */
    private void setDeviationList() {

        deviations = db.GetDeviations(parameter.getId());

        ListView listView = (ListView) getActivity().findViewById(R.id.deviation_detail);
        adapter = new DeviationAdapter(getActivity(), deviations);

        listView.setAdapter(adapter);

        final SwipeDetector swipeDetector = new SwipeDetector();
        listView.setOnTouchListener(swipeDetector);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapteri, final View v, final int position,
                                    long id) {
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                // The click arrives after the touch sequence has ended, so swipeDetected reflects
                // the gesture that produced this click.
                if(swipeDetector.swipeDetected()) {
                    if(swipeDetector.getAction() == SwipeDetector.Action.RL) {

                        // Builds a red strip holding a trash icon, anchored to the right edge of
                        // the row's btn_holder.
                        final LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setId(LAYOUT_ID);

                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        // The 250 px width matches the -250 shift of back_button below, so the
                        // slid row uncovers exactly the strip; change both values together.
                        LLParams.width = 250;
                        // Takes the row's visible height so the strip fills the full row.
                        LLParams.height = back_button.getHeight();

                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.trash);

                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);

                        LL.addView(trashIcon);

                        // Removes any strip left by an earlier swipe on this row, so repeated
                        // swipes never stack strips.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resolves the row from the strip at click time, instead of using
                                // the position captured when the strip was made.
                                int pos = listView.getPositionForView(v);
                                Deviation deviation= adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();

                                // A deviation already used in rounds goes through a confirmation
                                // dialog; otherwise it is deleted at once and the row is animated
                                // away.
                                if (db.CheckIfDeviationInRounds(deviation.getId())) {
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.DEVIATION_VARIATION, deviation, pos);
                                    alert.show();
                                } else {
                                    db.DeleteDeviation(deviation);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.DEVIATION_VARIATION, pos);
                                }

                                // Slides the row back and drops the strip, whichever branch ran
                                // above.
                                back_button.setX(0);
                                // The lookup runs on the clicked strip itself, whose id is
                                // LAYOUT_ID, so it finds the strip.
                                LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                        });

                        // Shifts the row's front part left to expose the strip underneath it.
                        back_button.setX(-250);
                    } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                } else {
                    // A plain tap with no swipe detected edits the tapped row.
                    UpdateDeviation(position);
                }
            }
        });

        // Mirrors the click handler. Returning true consumes the event, so the click handler does
        // not also run.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapteri, final View v, final int position,
                                    long id) {
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                // Same swipe handling as the click handler: right-to-left reveals the strip,
                // left-to-right hides it, and no swipe opens the edit dialog.
                if(swipeDetector.swipeDetected()){
                    if(swipeDetector.getAction() == SwipeDetector.Action.RL) {

                        final LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setId(LAYOUT_ID);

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
                                int pos = listView.getPositionForView(v);
                                Deviation deviation = adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();

                                if (db.CheckIfDeviationInRounds(deviation.getId())) {
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.DEVIATION_VARIATION, deviation, pos);
                                    alert.show();
                                } else {
                                    db.DeleteDeviation(deviation);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.DEVIATION_VARIATION, pos);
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
                    UpdateDeviation(position);
                }
                return true;
            }
        });
    }

    /**
     * Shows the one-line dialog that creates a deviation under the selected parameter.
     */
    public void AddDeviation() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent, so the dialog supplies the layout parameters.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);

        final AlertDialog alert = builder.create();

        Button save = (Button)dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText value = (EditText) dialogView.findViewById(R.id.value);

                Deviation deviation = new Deviation();

                deviation.setName(value.getText().toString());
                deviation.setParameter(parameter.getId());
                // Stores the id returned by AddDeviation on the object; the list is then requeried
                // anyway, so the new row appears from the database.
                deviation.setId(db.AddDeviation(deviation));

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

    /**
     * Requeries the deviations of the selected parameter and binds a new adapter. It also replaces
     * the static adapter, so open delete strips resolve positions against the new rows.
     */
    public void RefreshAll() {

        // Clears the old list in place before replacing the field, so anything still holding that
        // list sees it empty.
        deviations.clear();
        deviations = db.GetDeviations(parameter.getId());

        adapter = new DeviationAdapter(getActivity(), deviations);

        ListView listView = (ListView) getActivity().findViewById(R.id.deviation_detail);

        listView.setAdapter(adapter);
    }

    /**
     * Opens the one-line dialog in edit mode: the topic reads UPDATE and the field starts with the
     * current name.
     */
    private void UpdateDeviation(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);

        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        final EditText value = (EditText) dialogView.findViewById(R.id.value);

        topic.setText(getText(R.string.UPDATE));

        // position is the tapped row's index into deviations; for example, a tap on the third row
        // reads index 2.
        final Deviation deviation = deviations.get(position);

        value.setText(deviation.getName());

        final AlertDialog alert = builder.create();

        Button save = (Button)dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row again at save time from the current list, not from the object
                // fetched when the dialog opened.
                Deviation deviation = deviations.get(position);

                deviation.setName(value.getText().toString());
                // Sets the parent to the currently selected parameter before the update is
                // written.
                deviation.setParameter(parameter.getId());

                db.UpdateDeviation(deviation);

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
