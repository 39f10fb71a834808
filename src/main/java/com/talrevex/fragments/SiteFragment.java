/*
 * Lists every site from Database, with the same swipe-to-delete rows and tap-to-open behaviour as
 * the round warnings list. onActivityCreated loads all sites, binds the static adapter and
 * attaches one SwipeDetector. The click and long-click listeners read the detector to open or
 * close a row's red delete button, or else open the site's detail. A site used in any round is
 * deleted only through a confirmation dialog from AlertUtil; any other site is deleted at once.
 * StartSiteDetailFragment passes the chosen site to SiteDetailFragment by writing its id into
 * settings.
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

import com.selnovel.Model.Site;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.talrevex.utils.SiteAdapter;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class SiteFragment extends Fragment {
    public Database db;
    /**
     * Replaced in onActivityCreated by every site from the database, with no round or other
     * filter.
     */
    List<Site> sites = new ArrayList<>();
    /**
     * Static and overwritten on each setup. The delete listeners and StartSiteDetailFragment look
     * up sites in it by position.
     */
    public static SiteAdapter adapter;
    /**
     * The id every delete button gets, so closing a row finds that row's button by looking it up
     * inside the row.
     */
    private int LAYOUT_ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_row, container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A result of 1 skips everything below, so no list, adapter or listeners are set up.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new SiteFragment(),getActivity().getSupportFragmentManager());
        if(check != 1)
        {
            LinkUtil.UpdateMenuAdd(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_location_detail, getContext());

            db = new Database(getContext());
            sites = db.GetSites();
            // The list is found through the activity's view tree, not this fragment's own view.
            final ListView listView = (ListView) getActivity().findViewById(R.id.percent_table);

            adapter = new SiteAdapter(getActivity(), sites);
            listView.setAdapter(adapter);
            // One detector is both the list's touch listener and the source the item listeners
            // query for a swipe and its direction.
            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, final int position, long rowId) {
                    // btn_holder hosts the delete button, and back_button is the row content that
                    // slides aside.
                    RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);
                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {//Right to left = open
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(Color.RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            // The position tag lets the button's listener find its site, since
                            // that listener receives the button, not the row.
                            LL.setTag(position);
                            LL.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            // Height is copied from the row content so the button matches the
                            // visible row.
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);
                            // Removing an earlier button with the same id first keeps one button
                            // per row across repeated swipes.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);

                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (Integer) v.getTag();
                                    Site site = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    //Sites used in rounds are confirmed before deletion
                                    if(db.CheckIfSiteInRounds(site.getId()))
                                    {
                                        // The site is not deleted here. Instead, the dialog is
                                        // built and shown with the button, the site and its
                                        // position, and null as the last argument.
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.SITE_VARIATION, site, pos, null);
                                        alert.show();
                                    }
                                    else {
                                        // A site used in no round is deleted immediately, and the
                                        // row is then animated with the SITE_VARIATION kind and
                                        // its position.
                                        db.DeleteSite(site);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.SITE_VARIATION, pos);
                                    }
                                }
                            });

                            // Slides the row content 220 pixels left to expose the button. A
                            // left-to-right swipe restores x = 0.
                            back_button.setX(-220);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            // Looked up inside this row, so only its own button is removed.
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        // A tap without a swipe opens the site's detail screen.
                        StartSiteDetailFragment(position);
                    }
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long rowId) {
                    RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);
                    // The long-press path copies the click path.
                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(Color.RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            LL.setTag(position);
                            LL.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (Integer) v.getTag();
                                    Site site = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    if (db.CheckIfSiteInRounds(site.getId())) {
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.SITE_VARIATION, site, pos, null);
                                        alert.show();
                                    } else {
                                        db.DeleteSite(site);
                                        alertUtil.CreateDeleteAnimation(v, AlertUtil.SITE_VARIATION, pos);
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
                        // A long press without a swipe also opens the detail screen.
                        StartSiteDetailFragment(position);
                    }
                    // Returning true consumes the press, so the regular click does not also open
                    // the detail screen or add a second button.
                    return true;
                }
            });
        }
    }

    /**
     * Opens SiteDetailFragment for the site at position. The site's id goes into site_id, which
     * SiteDetailFragment reads in onActivityCreated to load and fill the form.
     */
    private void StartSiteDetailFragment(int position)
    {
        Fragment fra = new SiteDetailFragment();
        Site s = adapter.getItem(position);
        SettingUtil.writeIntSettings(getContext(), "from", 1);
        SettingUtil.writeIntSettings(getContext(), "site_id", s.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The same menu call runs again in SiteDetailFragment.onActivityCreated once the new
        // fragment is set up.
        LinkUtil.UpdateMenuSaveBack(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_round_warnings, R.id.row_street_text, getContext());
        // The container is R.id.save in one-column mode and R.id.cancel otherwise, with the tag
        // SITE_DETAIL.
        if(MainActivity.ONE_COLUMN)
        {
            fragmentTransaction.replace(R.id.save,fra, "SITE_DETAIL");
        }
        else
        {
            fragmentTransaction.replace(R.id.cancel,fra, "SITE_DETAIL");
        }
        // commit is asynchronous, and the settings above are written before it, so they are in
        // place when SiteDetailFragment reads them.
        fragmentTransaction.commit();
    }
}
