/*
 * Lets the user pick a site and a person from two spinners filled from the database, lists the
 * rounds stored for the chosen site, and either starts a new round or opens an existing one in a
 * PercentageFragment. onActivityCreated wires the add buttons and fills both spinners. Choosing a
 * site rebuilds the round list, whose rows reveal a delete panel on a swipe and open the round on
 * a plain tap. The fields site and person hold the current choice, shared by the spinners, the add
 * dialogs and AddNew. The round to open is handed on through the int setting "round_id".
 */
package com.selnovel.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.RoundAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class StartRoundFragment extends Fragment{
    /**
     * Static, so it is shared by every instance of this fragment; setRoundList replaces it, and
     * the delete handler and StartPercentageDetailFragment read rows from it by list position.
     */
    public static RoundAdapter adapter;
    private ImageView btnAddPerson, btnAddSite;
    public Database db;
    private Spinner personSpinner, siteSpinner;
    /**
     * These lists back the spinner adapters and only ever receive appended names, so they must be
     * cleared before a spinner is refilled, as RefreshAll and RefreshAllPersons do.
     */
    List<String> sites = new ArrayList<String>();
    List<String> persons = new ArrayList<String>();
    List<Round> rounds = new ArrayList<Round>();
    /**
     * View.generateViewId gives an id that does not clash with the ids generated for resources, so
     * the delete panel can be found within a row without matching any layout view.
     */
    private int LAYOUT_ID = View.generateViewId();
    /**
     * Null until the user picks an entry or saves a new one in a dialog; AddNew falls back to the
     * first listed name while these are null.
     */
    private Site site = null;
    private Person person = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_start_round, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rest of the setup runs only when this helper returns something other than 1.
        int restart = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new StartRoundFragment(), getActivity().getSupportFragmentManager(), "START");
        if(restart != 1) {
            LinkUtil.UpdateMenuStartMenu(getContext());
            db = new Database(getContext());
            siteSpinner = (Spinner) getView().findViewById(R.id.site_spinner);
            personSpinner = (Spinner) getView().findViewById(R.id.person_spinner);
            // Both add buttons are looked up in the activity's view hierarchy, not in this
            // fragment's own view.
            btnAddSite = (ImageView) getActivity().findViewById(R.id.btn_add_site);
            btnAddSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddSite();
                }
            });
            btnAddPerson = (ImageView) getActivity().findViewById(R.id.btn_add_person);
            btnAddPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddPerson();
                }
            });

            // A CursorIndexOutOfBoundsException while filling either spinner is swallowed, so
            // setup still goes on to the next step, and that spinner may be left without its
            // adapter.
            try {
                AddItemsOnSiteSpinner();
            } catch (android.database.CursorIndexOutOfBoundsException ex) {

            }
            try {
                AddItemsOnPersonSpinner();
            } catch (android.database.CursorIndexOutOfBoundsException ex) {

            }
            // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when
            // there is a focused window token to pass.
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            View focus = getActivity().getCurrentFocus();
            if(focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    // add items into spinner dynamically
    public void AddItemsOnSiteSpinner() {

        // Names are appended to whatever sites already holds; calling this twice without clearing
        // lists each site twice.
        for(Site s : db.GetSites()) {
            sites.add(s.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, sites);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        siteSpinner.setAdapter(dataAdapter);
        siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // The site is fetched again by its displayed name, because the spinner holds only
                // names. Each selection reloads the rounds for that site.
                site = db.GetSite(parent.getItemAtPosition(pos).toString());
                setRoundList();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // After AddSite stores a new site and refreshes, this puts the spinner back on that site
        // by finding its name in the adapter.
        if(site != null) {
            siteSpinner.setSelection(dataAdapter.getPosition(site.getName()));
        }
    }

    // add items into spinner dynamically
    public void AddItemsOnPersonSpinner() {

        // Like the site spinner, this only appends, so RefreshAllPersons clears persons first.
        for(Person p : db.GetPersons()) {
            persons.add(p.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, persons);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        personSpinner.setAdapter(dataAdapter);
        personSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // Selecting a person only records it for AddNew; the round list depends on the
                // site alone.
                person = db.GetPerson(parent.getItemAtPosition(pos).toString());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if(person != null) {
            personSpinner.setSelection(dataAdapter.getPosition(person.getName()));
        }
    }

    /**
     * Called on every site selection; it replaces the static adapter and sets new listeners each
     * time. Needs site to be non-null, which the spinner listener guarantees by setting it first.
     */
    private void setRoundList() {
        rounds = db.GetRounds(site.getId());
        ListView listView = (ListView) getActivity().findViewById(R.id.round_detail);
        adapter = new RoundAdapter(getActivity(), rounds);
        listView.setAdapter(adapter);
        // The detector is installed as the touch listener, so it has already classified the
        // gesture when the item click or long press reaches the handlers below.
        final SwipeDetector swipeDetector = new SwipeDetector();
        listView.setOnTouchListener(swipeDetector);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                if (swipeDetector.swipeDetected()) {
                    // A right-to-left swipe builds a red panel 250 wide on the right of the row
                    // and moves back_button left by the same 250, so the panel is exactly
                    // uncovered; a panel width of 250 with an offset of -250 lines their edges up.
                    if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        // Every delete panel gets LAYOUT_ID; a row holds one, so looking the id
                        // up within a row finds that row's panel.
                        LL.setId(LAYOUT_ID);
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.width = 250;
                        // The panel takes back_button's measured height so it matches the row.
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);
                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.trash);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView(trashIcon);
                        // Any panel left from an earlier swipe on this row is removed first, so
                        // repeated swipes never stack panels.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);
                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row position is worked out from the tapped panel at tap
                                // time, so the round deleted is whatever the adapter shows at that
                                // row then.
                                int pos = listView.getPositionForView(v);
                                Round round = adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();
                                db.DeleteRound(round);
                                alertUtil.CreateDeleteAnimation(v, AlertUtil.ROUND_VARIATION, pos);
                                back_button.setX(0);
                                // Here v is the panel itself, and findViewById on a view returns
                                // the view when its own id matches, so this removes the tapped
                                // panel.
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
                    // A tap with no swipe opens the round at this position.
                    StartPercentageDetailFragment(position);
                }
            }
        });

        // The long-press handler does the same as the tap handler; returning true consumes the long
        // press, so the item click does not also run.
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
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.width = 250;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);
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
                                int pos = listView.getPositionForView(v);
                                Round round = adapter.getItem(pos);
                                AlertUtil alertUtil = new AlertUtil();
                                db.DeleteRound(round);
                                alertUtil.CreateDeleteAnimation(v, AlertUtil.ROUND_VARIATION, pos);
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
                    StartPercentageDetailFragment(position);
                }
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }
    /**
     * Does one step per call: with no sites it opens the site dialog, with no persons the person
     * dialog, with no parameters the parameter screen, and only when all exist does it create a
     * round. After adding a missing item the user must call it again.
     */
    public void AddNew() {
        // With nothing chosen yet, the first name in each list is used, so a round can start with
        // the spinners' defaults.
        if(site == null && sites.size() > 0) {
            site = db.GetSite(sites.get(0));
        }
        if(person == null && persons.size() > 0) {
            person = db.GetPerson(persons.get(0));
        }
        if(sites.size() == 0) {
            AddSite();
        } else if(persons.size() == 0) {
            AddPerson();
        } else if(db.GetParameters().size() == 0) {
            AddParameter();
        } else if(site != null && person != null) {
            Fragment percentageFragment = new PercentageFragment();
            // The new round gets the id AddRound returns, which its percentages below point to.
            Round round = new Round(person.getId(), site.getId());
            round.setId(db.AddRound(round));
            // One percentage row per parameter, each starting at plus 0 and minus 0; with three
            // parameters the round gets three rows.
            for(Parameter p : db.GetParameters()) {
                Percentage percentage = new Percentage();
                percentage.setPlus(0);
                percentage.setMinus(0);
                percentage.setParameter(p.getId());
                percentage.setRound(round.getId());
                percentage.setId(db.AddPercentage(percentage));
            }
            // PercentageFragment is told which round to show through this setting, the same key
            // StartPercentageDetailFragment writes.
            SettingUtil.writeIntSettings(getContext(), "round_id", round.getId());
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            LinkUtil.UpdateMenuPercentage(getContext());
            // In one-column mode the list container is replaced; otherwise the detail pane is,
            // leaving the list visible.
            if(MainActivity.ONE_COLUMN) {
                fragmentTransaction.replace(R.id.list_container, percentageFragment, "PERCENTAGE");
            } else {
                fragmentTransaction.replace(R.id.detail_container, percentageFragment, "PERCENTAGE");
            }
            // The transaction is committed without addToBackStack, so Back does not return to this
            // screen through it.
            fragmentTransaction.commit();
        }
    }
    public void AddSite() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_site, null);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five fields are saved as typed, with empty text stored as empty strings.
                EditText siteName = (EditText) dialogView.findViewById(R.id.site_name);
                EditText siteNumber = (EditText) dialogView.findViewById(R.id.site_num);
                EditText siteAddress = (EditText) dialogView.findViewById(R.id.site_address);
                EditText sitePostCode = (EditText) dialogView.findViewById(R.id.site_post_code);
                EditText sitePostOffice = (EditText) dialogView.findViewById(R.id.site_post_office);
                // Assigning the field before RefreshAll makes the refreshed spinner select the new
                // site.
                site = new Site();
                site.setAddress(siteAddress.getText().toString());
                site.setName(siteName.getText().toString());
                site.setNumber(siteNumber.getText().toString());
                site.setPostCode(sitePostCode.getText().toString());
                site.setPostOffice(sitePostOffice.getText().toString());
                site.setId(db.AddSite(site));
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
    /**
     * Clearing first matters because AddItemsOnSiteSpinner appends; without it every existing name
     * would appear twice.
     */
    public void RefreshAll() {
        sites.clear();
        AddItemsOnSiteSpinner();
    }
    /**
     * Opens the parameter screen in the same container choice as the percentage screen, tagged
     * "PARAMETER".
     */
    public void AddParameter() {
        Fragment parameterDetailFragment = new ParameterFragment();
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.list_container, parameterDetailFragment, "PARAMETER");
        } else {
            fragmentTransaction.replace(R.id.detail_container, parameterDetailFragment, "PARAMETER");
        }
        fragmentTransaction.commit();
    }
    public void AddPerson() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_oneline, null);
        builder.setView(dialogView);
        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText value = (EditText) dialogView.findViewById(R.id.value);
                // The new person becomes the current choice, so RefreshAllPersons selects it in
                // the rebuilt spinner.
                person = new Person();
                person.setName(value.getText().toString());
                person.setId(db.AddPerson(person));
                RefreshAllPersons();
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

    public void RefreshAllPersons() {
        persons.clear();
        AddItemsOnPersonSpinner();
    }
    /**
     * The position indexes the static adapter, so it must come from the list that adapter
     * currently backs.
     */
    private void StartPercentageDetailFragment(int position) {
        Fragment percentageFragment = new PercentageFragment();
        Round r = adapter.getItem(position);
        SettingUtil.writeIntSettings(getContext(), "round_id", r.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuPercentage(getContext());
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.list_container, percentageFragment, "PERCENTAGE");
        } else {
            fragmentTransaction.replace(R.id.detail_container, percentageFragment, "PERCENTAGE");
        }
        fragmentTransaction.commit();
    }

}
