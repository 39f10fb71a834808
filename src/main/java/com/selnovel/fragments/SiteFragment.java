/*
 * Shows the stored sites in a list, lets the user add or edit one through a dialog, and reveals a
 * red delete strip when a row is swiped right to left. onActivityCreated loads the sites from the
 * Database, binds them through a shared static SiteAdapter and sets click and long-click handlers.
 * These handlers ask a SwipeDetector, installed as the list's touch listener, whether the gesture
 * was a swipe and in which direction. A plain tap with no swipe opens UpdateSite for that row.
 * AddSite and UpdateSite write to the database and then call RefreshAll, which reloads the list
 * and sets a fresh adapter; all three use db, which this class assigns only in onActivityCreated.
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

import com.selnovel.Model.Site;
import com.selnovel.utils.AlertUtil;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.talrevex.utils.SiteAdapter;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class SiteFragment extends Fragment {

    /**
     * Backing list for the adapter. UpdateSite indexes into it by row position, and RefreshAll
     * replaces it with a fresh query result.
     */
    List<Site> sites  = new ArrayList<Site>();
    /**
     * Generated once per fragment instance and given to each injected delete strip, so a later
     * swipe or tap can find that strip inside its row and remove it.
     */
    private int LAYOUT_ID = View.generateViewId();

    /**
     * Static, so it is shared by every instance; each RefreshAll swaps in a new one. The strip
     * handlers read it at click time, so they see whichever adapter is current.
     */
    public static SiteAdapter adapter;
    public Database db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the helper returns 1, the rest of setup is skipped and no list, adapter or handlers
        // are created for this instance.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new SiteFragment(), getActivity().getSupportFragmentManager(), "SITE") == 1) {
            return;
        }



        LinkUtil.UpdateMenuAdd(R.string.SITE,R.id.menu_site_detail,this.getContext());

        //Database
        db = new Database(this.getContext());
        // Initial load. The same Database instance is later used for deletes, inserts and updates.
        sites = db.GetSites();

        ListView listView = (ListView) getActivity().findViewById(R.id.site_detail);
        adapter = new SiteAdapter(getActivity(), sites);
        listView.setAdapter(adapter);

        final SwipeDetector swipeDetector = new SwipeDetector();

        // The detector sees the touch events for the list, so the item handlers below can query
        // swipeDetected and getAction for the gesture that ended in the click.
        listView.setOnTouchListener(swipeDetector);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                // A swipe toggles the delete strip; anything else falls through to editing the
                // tapped site.
                if(swipeDetector.swipeDetected()){


                    if(swipeDetector.getAction() == SwipeDetector.Action.RL) {

                        // Builds the red strip in code: vertical, pinned to the row's right edge,
                        // with its height copied from back_button so it lines up with the row
                        // content.
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setId(LAYOUT_ID);

                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        // The width of 250 px matches the -250 offset at the end of this branch,
                        // so the row content slides left by exactly the strip's width and uncovers
                        // it.
                        LLParams.width = 250;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.trash);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView(trashIcon);

                        // Removes any strip already in this row before adding the new one, so
                        // repeated right-to-left swipes leave at most one strip per row.
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        LL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The position comes from the clicked strip at click time rather
                                // than from the captured outer position, and it is resolved
                                // against the adapter that is current then.
                                int pos = listView.getPositionForView(v);

                                Site site = adapter.getItem(pos);

                                AlertUtil alertUtil = new AlertUtil();
                                // A site used in rounds gets a confirmation dialog built by
                                // AlertUtil. Otherwise it is deleted at once and its row is
                                // animated away.
                                if(db.CheckIfSiteInRounds(site.getId())){
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.SITE_VARIATION, site, pos);
                                    alert.show();
                                }else {
                                    db.DeleteSite(site);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.SITE_VARIATION, pos);
                                }
                                // Slides the row back. Here v is the strip itself, and
                                // findViewById on a view returns the view itself when its own id
                                // matches, so LL is that same strip.
                                back_button.setX(0);
                                LinearLayout LL = (LinearLayout)v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                        });

                        // Moves the row content left so the strip becomes visible.
                        back_button.setX(-250);
                    }else if(swipeDetector.getAction() == SwipeDetector.Action.LR){
                        // A left-to-right swipe closes the row: its offset returns to 0 and the
                        // strip is removed.
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout)v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                }else{
                    // No swipe was detected, so the tap opens the edit dialog for this position.
                    UpdateSite(position);
                }
            }
        });

        // Mirrors the tap handler. The difference is that the strip's click here deletes or asks
        // for confirmation without resetting the row offset or removing the strip.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long id) {

                RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                if(swipeDetector.swipeDetected()){

                    if(swipeDetector.getAction() == SwipeDetector.Action.RL){

                        LinearLayout LL = new LinearLayout(v.getContext());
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

                                Site site = adapter.getItem(pos);

                                AlertUtil alertUtil = new AlertUtil();

                                if (db.CheckIfSiteInRounds(site.getId())) {
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.SITE_VARIATION, site, pos);
                                    alert.show();
                                } else {
                                    db.DeleteSite(site);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.SITE_VARIATION, pos);
                                }
                            }
                        });

                        back_button.setX(-250);

                    }else if(swipeDetector.getAction() == SwipeDetector.Action.LR){
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout)v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                }else{
                    UpdateSite(position);
                }



                // Returning true consumes the long press, so the normal item click is not also
                // delivered for it.
                return true;
            }
        });

    }

    /**
     * Opens the alert_site dialog for a new site. The five fields are read only when Save is
     * pressed and are passed through without checks, so blank fields become empty strings.
     */
    public void AddSite() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_site, null);
        builder.setView(dialogView);

        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final EditText siteName = (EditText) dialogView.findViewById(R.id.site_name);
                final EditText siteNumber = (EditText)dialogView.findViewById(R.id.site_num);
                final EditText siteAddress = (EditText)dialogView.findViewById(R.id.site_address);
                final EditText sitePostCode = (EditText)dialogView.findViewById(R.id.site_post_code);
                final EditText sitePostOffice = (EditText)dialogView.findViewById(R.id.site_post_office);

                final Site site = new Site();
                site.setAddress(siteAddress.getText().toString());
                site.setName(siteName.getText().toString());
                site.setNumber(siteNumber.getText().toString());
                site.setPostCode(sitePostCode.getText().toString());
                site.setPostOffice(sitePostOffice.getText().toString());


                // The id returned by the insert is stored on this object. The list shown
                // afterwards still comes from a fresh query in RefreshAll.
                site.setId(db.AddSite(site));

                // Reload before dismissing, so the list already shows the new row when the dialog
                // closes.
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
     * Reuses the add dialog with a changed title and the fields prefilled from
     * sites.get(position). The position must be a valid index in the current sites list, or get
     * throws IndexOutOfBoundsException.
     */
    public void UpdateSite(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_site, null);
        builder.setView(dialogView);

        TextView topic = (TextView) dialogView.findViewById(R.id.site_topic);
        final EditText siteName = (EditText) dialogView.findViewById(R.id.site_name);
        final EditText siteNumber = (EditText)dialogView.findViewById(R.id.site_num);
        final EditText siteAddress = (EditText)dialogView.findViewById(R.id.site_address);
        final EditText sitePostCode = (EditText)dialogView.findViewById(R.id.site_post_code);
        final EditText sitePostOffice = (EditText)dialogView.findViewById(R.id.site_post_office);

        // Only the title differs from AddSite; the Save and Cancel wiring is the same.
        topic.setText(getText(R.string.UPDATE));

        Site site = sites.get(position);
        siteName.setText(site.getName());
        siteAddress.setText(site.getAddress());
        siteNumber.setText(site.getNumber());
        sitePostCode.setText(site.getPostCode());
        sitePostOffice.setText(site.getPostOffice());

        final AlertDialog alert = builder.create();

        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Site is fetched again at click time and its fields are changed in place, so
                // the object in the list already holds the edits before the database write and the
                // reload.
                Site site = sites.get(position);
                site.setAddress(siteAddress.getText().toString());
                site.setName(siteName.getText().toString());
                site.setNumber(siteNumber.getText().toString());
                site.setPostCode(sitePostCode.getText().toString());
                site.setPostOffice(sitePostOffice.getText().toString());
                // Persists the edited object, which keeps the id it was loaded with.
                db.UpdateSite(site);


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
     * Clears the old list, which the previous adapter was built on, then replaces the reference
     * with a fresh query. It builds a new adapter and rebinds the list view found through the
     * activity. Any row offsets and strips from earlier swipes are dropped, because the list is
     * rebound.
     */
    public void RefreshAll(){
        sites.clear();
        sites = db.GetSites();
        adapter = new SiteAdapter(getActivity(), sites);
        ListView listView = (ListView) getActivity().findViewById(R.id.site_detail);
        listView.setAdapter(adapter);
    }

}
