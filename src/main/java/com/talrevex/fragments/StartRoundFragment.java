/*
 * Lets the user pick a site and a person from two spinners, lists the rounds stored for the chosen
 * site, and opens or creates rounds. Choosing a site sets the site field and rebuilds the round
 * list, while the person spinner only records a choice. The static adapter built by setRoundList
 * is read again by the delete strip and by StartPercentageDetailFragment, so both rely on the list
 * having been built first. AddNew makes sure a site, a person and parameters exist, sending the
 * user to the matching detail screen when one is missing, then saves a new round and opens
 * PercentageFragment through the fragment manager.
 */
package com.talrevex.fragments;

import android.content.Context;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.R;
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
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.talrevex.utils.RoundAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;

import java.util.ArrayList;
import java.util.List;

public class StartRoundFragment extends Fragment
{
    /**
     * Rebuilt on every site selection; the row click handlers and StartPercentageDetailFragment
     * look rounds up in it by list position, so it must match the list currently on screen.
     */
    public static RoundAdapter adapter;

    private ImageView btnAddSite, btnAddPerson;
    private Spinner siteSpinner, personSpinner;
    public Database db;

    /**
     * Names in spinner order; AddNew reads entry 0 as the default and treats an empty list as
     * having no sites or persons at all.
     */
    List<String> sites = new ArrayList<>();
    List<String> persons = new ArrayList<>();
    List<Round> rounds = new ArrayList<>();

    /**
     * View.generateViewId yields an id that doesn't collide with aapt resource ids, so the delete
     * strip can be found by id inside a row without clashing with the row's own views.
     */
    private int LAYOUT_ID = View.generateViewId();

    /**
     * Both stay null until a spinner selection or AddNew fills them; AddNew only creates a round
     * once both are set.
     */
    private Site site = null;
    private Person person = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.notification_media_action, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The setup below runs only when FragmentUtil.CheckIfBundleNull, given the saved state, a
        // fresh StartRoundFragment and the fragment manager, returns something other than 1.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new StartRoundFragment(), getActivity().getSupportFragmentManager()) != 1) {
            LinkUtil.UpdateMenuStartMenu( getContext() );
            // The database has to be opened before the spinners are filled, since both filling
            // methods and their listeners read from db.
            db = new Database(getContext());

            siteSpinner = (Spinner) getView().findViewById(com.selnovel.selnovel.R.id.round_detail);
            personSpinner = (Spinner) getView().findViewById(com.selnovel.selnovel.R.id.btn_add_picture);

            // The add buttons are looked up in the whole activity window, not just in this
            // fragment's view, so they may sit outside this fragment's layout.
            btnAddSite = (ImageView) getActivity().findViewById(com.selnovel.selnovel.R.id.person_spinner);
            btnAddSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddSite(v);
                }
            });

            btnAddPerson = (ImageView) getActivity().findViewById(com.selnovel.selnovel.R.id.btn_select_picture);
            btnAddPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddPerson(v);
                }
            });

            // A CursorIndexOutOfBoundsException while filling is dropped, so the person spinner
            // and the keyboard step still run; if it is thrown before setAdapter, this spinner is
            // left without an adapter.
            try {
                AddItemsOnSiteSpinner();
            } catch (CursorIndexOutOfBoundsException e) {
            }

            try {
                AddItemsOnPersonSpinner();
            } catch (CursorIndexOutOfBoundsException e) {
            }

            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
            // Hides the keyboard that may still be open from the previous screen, if a view in
            // the activity has focus.
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                inputMethodManager.hideSoftInputFromWindow( focus.getWindowToken(), 0);
            }
        }
    }

    public void AddItemsOnSiteSpinner()
    {
        // Names are appended to the existing list, so the adapter shows them in the order GetSites
        // returns them.
        for(Site s: db.GetSites()) {
            sites.add( s.getName() );
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), com.talrevex.talrevex.R.layout.spinner_item, sites);
        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);
        siteSpinner.setAdapter(dataAdapter);

        siteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                // The site is looked up again by its displayed name, so the name acts as the key;
                // the round list is then reloaded for that site.
                site = db.GetSite(parent.getItemAtPosition(pos).toString());
                setRoundList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });
    }

    public void AddItemsOnPersonSpinner()
    {
        for( Person p: db.GetPersons()) {
            persons.add(p.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), com.talrevex.talrevex.R.layout.spinner_item, persons);
        dataAdapter.setDropDownViewResource(com.talrevex.talrevex.R.layout.spinner_item);
        personSpinner.setAdapter(dataAdapter);
        personSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                // Only the field is updated here; the round list depends on the site alone, so
                // nothing is refreshed.
                person = db.GetPerson(parent.getItemAtPosition(pos).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });
    }

    /**
     * Requires site to be non-null, which holds because the only caller assigns it just before
     * calling this.
     */
    private void setRoundList()
    {
        rounds = db.GetRounds( site.getId() );
        // Each call builds a new adapter and sets fresh listeners, replacing those from the
        // previous site.
        final ListView listView = (ListView) getActivity().findViewById(com.selnovel.selnovel.R.id.btn_edit_picture);
        adapter = new RoundAdapter( getActivity(), rounds );

        // Set The Adapter
        listView.setAdapter(adapter);

        // The detector is installed as the touch listener, so it has already classified the
        // gesture by the time the click or long-click callback asks whether a swipe happened.
        final SwipeDetector swipeDetector = new SwipeDetector();

        // Set the swipe detector to manage the touch event.
        listView.setOnTouchListener( swipeDetector );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

                // Store the relative layout button holder from view
                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(com.selnovel.selnovel.R.id.row_name_text);
                LinearLayout back_button = (LinearLayout) v.findViewById( com.selnovel.selnovel.R.id.row_name);

                // A right-to-left swipe reveals the delete button, left-to-right hides it again
                if (swipeDetector.swipeDetected()) {

                    // The strip is tagged with the row position so its click handler can find the
                    // round without holding on to this callback's arguments.
                    if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                        final LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setTag( position );

                        // Every strip has the same id, so a left-to-right swipe finds the strip
                        // of the swiped row by looking it up inside that row.
                        LL.setId(LAYOUT_ID);

                        // The strip is pinned to the right edge and made as tall as the row
                        // content, so it fills the space uncovered when that content is shifted
                        // left.
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView( v.getContext() );
                        trashIcon.setImageResource(com.selnovel.selnovel.R.mipmap.save_icon);

                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView( trashIcon );
                        // Any strip already in this row is removed first, so repeated
                        // right-to-left swipes on one row never stack several strips.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position comes from the tag set when the strip was built;
                                // the round is fetched from the static adapter, so that adapter
                                // must still hold the list the strip was made for.
                                int pos = (int) v.getTag();
                                Round round = adapter.getItem( pos );

                                AlertUtil alertUtil = new AlertUtil();
                                // The round is removed from the database before the delete
                                // animation starts; the animation gets the strip view and the
                                // position.
                                db.DeleteRound( round );

                                alertUtil.CreateDeleteAnimation(v,  AlertUtil.ROUND_VARIATION, pos );
                            }
                        });

                        // Moves the row content 220 pixels to the left, not density-independent
                        // units, to uncover the strip.
                        back_button.setX(-220);
                    } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                        // Putting the content back at 0 and removing the strip undoes a
                        // right-to-left swipe on this row.
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                } else {
                    // A tap that isn't a swipe opens the round's percentage screen.
                    StartPercentageDetailFragment( position);
                }
            }
        });

        // Mirrors the click handler step for step, so a gesture delivered as a long press gets the
        // same swipe handling or opens the round.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
                // Store the relative layout button holder from view
                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(com.selnovel.selnovel.R.id.row_name_text);
                LinearLayout back_button = (LinearLayout) v.findViewById( com.selnovel.selnovel.R.id.row_name);

                // A right-to-left swipe reveals the delete button, left-to-right hides it again
                if (swipeDetector.swipeDetected()) {

                    if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                        final LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(Color.RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setTag( position );

                        LL.setId(LAYOUT_ID);

                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView( v.getContext() );
                        trashIcon.setImageResource(com.selnovel.selnovel.R.mipmap.save_icon);

                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView( trashIcon );
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = (int) v.getTag();
                                Round round = adapter.getItem( pos );

                                AlertUtil alertUtil = new AlertUtil();
                                db.DeleteRound( round );

                                alertUtil.CreateDeleteAnimation(v,  AlertUtil.ROUND_VARIATION, pos );
                            }
                        });

                        back_button.setX(-220);
                    } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                } else {
                    StartPercentageDetailFragment( position);
                }
                // Returning true consumes the long press, so the item click is not also delivered
                // for the same gesture.
                return true;
            }
        });
    }

    /**
     * Defaults the site and person to the first spinner entries when none has been picked yet; for
     * example, with sites ["A"] and persons [] the site becomes A, the person stays null and the
     * user is sent to AddPerson.
     */
    public void AddNew()
    {
        if (site == null && sites.size() > 0) {
            site = db.GetSite(sites.get(0));
        }

        if (person == null && persons.size() > 0) {
            person = db.GetPerson(persons.get(0));
        }

        // The checks run in this order, so a missing site is asked for before a missing person,
        // and both before parameters.
        if(sites.size() == 0) {
            AddSite(getView());
        } else if(persons.size() == 0) {
            AddPerson(getView());
        } else if(db.GetParameters().size() == 0) {
            AddParameter(getView());
        } else if(site != null && person != null) {

            Fragment percentageFragment = new PercentageFragment();
            // The round is saved first so that its database id can be stored on it and used as the
            // round of every percentage created below.
            Round round = new Round( person.getId(), site.getId() );
            round.setId( db.AddRound( round) );

            // One percentage is stored per parameter, each starting at 0 plus and 0 minus; with
            // three parameters the new round gets three rows.
            for(Parameter p: db.GetParameters()) {
                Percentage percentage = new Percentage();
                percentage.setPlus( 0 );
                percentage.setMinus( 0 );
                percentage.setParameter( p.getId() );
                percentage.setRound( round.getId() );
                percentage.setId( db.AddPercentage( percentage ));
            }


            // The new round's id is written under round_id before PercentageFragment opens, the
            // same key StartPercentageDetailFragment writes for an existing round.
            SettingUtil.writeIntSettings( getContext(), "round_id", round.getId() );
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            LinkUtil.UpdateMenuPercentage( getContext() );

            // In one-column mode the fragment goes into the save container, otherwise into the
            // cancel container; the tag PERCENTAGE lets it be found again by the fragment manager.
            if (MainActivity.ONE_COLUMN) {
                fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, percentageFragment, "PERCENTAGE");
            } else {
                fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, percentageFragment, "PERCENTAGE");
            }

            fragmentTransaction.commit();
        }
    }

    /**
     * Writes from as 2 and site_id as 0 to settings before opening SiteDetailFragment;
     * AddParameter and AddPerson follow the same steps with their own id key, menu resources and
     * tag.
     */
    public void AddSite( View v )
    {
        Fragment siteDetailFragment = new SiteDetailFragment();
        SettingUtil.writeIntSettings( getContext(), "from", 2);
        SettingUtil.writeIntSettings( getContext(), "site_id", 0 );

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The menu is updated with this screen's string and two ids before the transaction
        // commits.
        LinkUtil.UpdateMenuSaveBack( com.selnovel.selnovel.R.string.REMOVE_PERSON_AND_ROUNDS, com.selnovel.selnovel.R.id.menu_round_warnings, com.selnovel.selnovel.R.id.row_street_text, getContext() );

        if (MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, siteDetailFragment, "SITE_DETAIL");
        } else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, siteDetailFragment, "SITE_DETAIL");
        }

        fragmentTransaction.commit();
    }

    /**
     * parameter_id is set to 0 and from to 2, then ParameterDetailFragment replaces the same
     * container AddSite uses.
     */
    public void AddParameter( View v )
    {
        Fragment parameterDetailFragment = new ParameterDetailFragment();
        SettingUtil.writeIntSettings( getContext(), "from", 2);
        SettingUtil.writeIntSettings( getContext(), "parameter_id", 0 );

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack( com.selnovel.selnovel.R.string.NOT_LICENSED, com.selnovel.selnovel.R.id.menu_draw, com.selnovel.selnovel.R.id.row_post_code_text, getContext() );

        if (MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, parameterDetailFragment, "PARAMETER_DETAIL");
        } else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, parameterDetailFragment, "PARAMETER_DETAIL");
        }

        fragmentTransaction.commit();
    }

    /**
     * person_id is set to 0 and from to 2, then PersonDetailFragment is shown in the container
     * picked by MainActivity.ONE_COLUMN.
     */
    public void AddPerson( View v )
    {
        Fragment personDetailFragment = new PersonDetailFragment();
        SettingUtil.writeIntSettings( getContext(), "from", 2);
        SettingUtil.writeIntSettings( getContext(), "person_id", 0 );

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack( com.selnovel.selnovel.R.string.No, com.selnovel.selnovel.R.id.menu_print, com.selnovel.selnovel.R.id.row_street, getContext() );

        if (MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, personDetailFragment, "PERSON_DETAIL");
        } else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, personDetailFragment, "PERSON_DETAIL");
        }

        fragmentTransaction.commit();
    }

    /**
     * Opens the percentage fragment for the round at the given list position
     *
     * @param position position of the round in the adapter
     */
    private void StartPercentageDetailFragment( int position )
    {
        Fragment percentageFragment = new PercentageFragment();

        // The round is taken from the static adapter by position, so the position must be valid
        // for the list built by the latest setRoundList call.
        final Round r = adapter.getItem(position);
        // Its id is saved under round_id, the same key AddNew writes for a newly created round.
        SettingUtil.writeIntSettings( getContext(), "round_id",  r.getId() );
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuPercentage( getContext() );

        // The container is chosen the same way as in AddNew, under the tag PERCENTAGE.
        if (MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.save, percentageFragment, "PERCENTAGE");
        } else {
            fragmentTransaction.replace(com.selnovel.selnovel.R.id.cancel, percentageFragment, "PERCENTAGE");
        }

        fragmentTransaction.commit();
    }
}
