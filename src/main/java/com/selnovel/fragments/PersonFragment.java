/*
 * Lists every person from the Database in a ListView through PersonAdapter and lets the user add,
 * rename and delete them. A SwipeDetector on the list's touch events records the last gesture, and
 * the item click and long-click handlers read it. A right-to-left swipe adds a delete panel to the
 * row and shifts the row's front layer 250 px left; a left-to-right swipe puts the layer back and
 * removes the panel; a plain tap opens the rename dialog. Adding and renaming both use the
 * one-line dialog layout, save to the database and then call RefreshAll, which reloads the list
 * and installs a new adapter.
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

import com.selnovel.Model.Person;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.PersonAdapter;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Lists people and handles their editing and deletion. A right-to-left swipe on a row shows a
 * red delete panel 250 px wide, and a left-to-right swipe hides it.
 */
public class PersonFragment extends Fragment {

    /**
     * Opened in onActivityCreated and used by every handler below.
     */
    public Database db;
    /**
     * The list handed to the current adapter, so a list position indexes the same person here;
     * UpdatePerson relies on that.
     */
    List<Person> persons = new ArrayList<Person>();
    /**
     * Replaced by RefreshAll on every reload; the delete panel reads its person from this adapter
     * at the moment it is tapped.
     */
    public static PersonAdapter adapter;
    /**
     * The view id of every delete panel. A row holds one panel, so the id is looked up within the
     * row, and hiding a row's panel removes that row's own.
     */
    private int LAYOUT_ID = View.generateViewId();

    public PersonFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person, container, false);
    }

    /* GET PERSON DETAILS
     * PASS THE DETAILS TO THE ADAPTER
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Setup runs only when FragmentUtil.CheckIfBundleNull does not return 1.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new PersonFragment(), getActivity().getSupportFragmentManager(), "PERSON") != 1) {
            db = new Database(getContext());
            LinkUtil.UpdateMenuAdd(R.string.PERSON, R.id.menu_person_detail, getContext());
            persons = db.GetPersons();

            // The list view is found in the activity's view tree, which holds the layout inflated
            // in onCreateView by the time onActivityCreated runs.
            ListView listView = (ListView) getActivity().findViewById(R.id.person_detail);
            adapter = new PersonAdapter(getActivity(), persons);
            listView.setAdapter(adapter);

            SwipeDetector swipeDetector = new SwipeDetector();
            // A view's touch listener is called before the view handles the touch itself, so the
            // detector has classified the gesture by the time the list reports an item click for
            // it.
            listView.setOnTouchListener(swipeDetector);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View v, final int position, long id) {

                    // Both views are looked up inside the touched row: btn_holder receives the
                    // delete panel, and back_button is the layer that gets shifted.
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                        // A swipe takes priority over a tap; a swipe that is neither right-to-left
                        // nor left-to-right does nothing, and only a touch with no swipe opens the
                        // rename dialog.
                        if (swipeDetector.swipeDetected()) {
                            if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                                LinearLayout LL = new LinearLayout(v.getContext());
                                LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                                LL.setOrientation(LinearLayout.VERTICAL);
                                LL.setId(LAYOUT_ID);
                                // The size passed to the constructor is overridden below with a
                                // fixed 250 px width, the same distance back_button is shifted,
                                // and with back_button's current height, so the panel fills
                                // exactly the space the shift uncovers.
                                RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                LLParams.rightMargin = 0;
                                LLParams.width = 250;
                                LLParams.height = back_button.getHeight();

                                LL.setLayoutParams(LLParams);

                                // ADDING IMAGE
                                ImageView trashIcon = new ImageView(v.getContext());
                                trashIcon.setImageResource(R.mipmap.trash);
                                FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                                trashIcon.setLayoutParams(trashIconParams);
                                LL.addView(trashIcon);
                                // Any panel the row already shows is removed first, so two
                                // right-to-left swipes on the same row still leave only one panel.
                                btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                                btn_holder.addView(LL);

                                LL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This v is the panel itself, so findViewById on it
                                        // returns the panel, whose id is LAYOUT_ID.
                                        int pos = listView.getPositionForView(v);
                                        Person person = adapter.getItem(pos);
                                        AlertUtil alertUtil = new AlertUtil();
                                        // A person who takes part in rounds is deleted only
                                        // through AlertUtil's confirmation dialog; otherwise the
                                        // person is deleted at once and AlertUtil runs the delete
                                        // animation for that position.
                                        if (db.CheckIfPersonInRounds(person.getId())) {
                                            AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PERSON_VARIATION, person, pos);
                                            alert.show();
                                        } else {
                                            db.DeletePerson(person);
                                            alertUtil.CreateDeleteAnimation(v, AlertUtil.PERSON_VARIATION, pos);
                                        }
                                        // The front layer is put back and the panel removed in
                                        // both cases, even while the confirmation dialog is still
                                        // open.
                                        back_button.setX(0);

                                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                        btn_holder.removeView(LL);
                                    }
                                });
                                // Shifting the front layer 250 px left uncovers the right-aligned
                                // panel of the same width.
                                back_button.setX(-250);
                            }
                            else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                                // A left-to-right swipe restores the front layer and drops the
                                // row's panel, if it has one.
                                back_button.setX(0);
                                LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                        }
                        else {
                            // No swipe was recorded, so the touch counts as a tap and opens the
                            // rename dialog for that position.
                            UpdatePerson(position);
                        }
                }
            });

            // The long-click path repeats the click handling. Returning true consumes the long
            // press, so no normal click is delivered after it.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View v, final int position, long id) {
                    final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                    final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                    // Reads the same detector as the click handler, so the result again depends on
                    // the last recorded gesture.
                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            LL.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            LLParams.width = 250;
                            LLParams.height = back_button.getHeight();

                            LL.setLayoutParams(LLParams);

                            // ADDING IMAGE
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.trash);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);

                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As in the click path, the position and person are looked up
                                    // when the panel is tapped.
                                    int pos = listView.getPositionForView(v);
                                    Person person = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    if (db.CheckIfPersonInRounds(person.getId())) {
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PERSON_VARIATION, person, pos);
                                        alert.show();
                                    } else {
                                        db.DeletePerson(person);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.PERSON_VARIATION, pos);
                                    }
                                    back_button.setX(0);

                                    LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                    btn_holder.removeView(LL);
                                }
                            });
                            back_button.setX(-250);
                        }
                        else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    }
                    else {
                        // A long press without a swipe also opens the rename dialog.
                        UpdatePerson(position);
                    }

                    return true;
                }
            });

        }
    }

    /* SHOW AN ALERT
     * ENTER A NEW PERSON
     * SAVE THE PERSON
     * UPDATE THE ADAPTER
     */

    public void AddPerson(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);

        final AlertDialog alert = builder.create();

        // The dialog's topic keeps the text from the layout, while UpdatePerson sets it to the
        // update string.
        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read only when Save is pressed, and its text is stored exactly as
                // typed, with no length or blank check.
                EditText value = (EditText) dialogView.findViewById(R.id.value);

                Person person = new Person();
                person.setName(value.getText().toString());
                // The id returned by the database is set on the new object, but the shown list
                // comes from the reload that follows, not from adding this object.
                person.setId(db.AddPerson(person));

                RefreshAll();
                // The dialog closes only after the save and the reload; Cancel closes it without
                // writing anything.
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

    /**
     * Reloads all persons from the database and sets a new adapter on the list view instead of
     * changing the old one, so afterwards both the static adapter and persons point at the fresh
     * data.
     */
    public void RefreshAll() {
        persons.clear();
        persons = db.GetPersons();
        adapter = new PersonAdapter(getActivity(), persons);
        ListView listView = (ListView) getActivity().findViewById(R.id.person_detail);
        listView.setAdapter(adapter);
    }

    /**
     * Opens the one-line dialog titled with the update string and prefilled with the name of the
     * person at the given list position.
     */
    private void UpdatePerson(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);

        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        final EditText value = (EditText) dialogView.findViewById(R.id.value);
        topic.setText(getText(R.string.UPDATE));

        final Person person = persons.get(position);
        value.setText(person.getName());

        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save takes the person from persons again, by the position captured when the
                // dialog opened, then renames the person, writes the change back and reloads the
                // list.
                Person person = persons.get(position);
                person.setName(value.getText().toString());
                db.UpdatePerson(person);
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
}
