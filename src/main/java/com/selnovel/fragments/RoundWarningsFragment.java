package com.selnovel.fragments;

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

import com.selnovel.Model.Warning;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.talrevex.utils.RoundWarningAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

/*
Stores all warnings and gives round options
 */
public class RoundWarningsFragment extends Fragment {
    /**
     * Static and shared by all instances; UpdateWarningDetailFragment looks items up in it by list
     * position.
     */
    public static RoundWarningAdapter adapter;
    public Database db;
    private int roundId;
    /**
     * One id per fragment instance. It tags the trash panel so it can be found and removed, and
     * each row holds at most one panel.
     */
    private int LAYOUT_ID = View.generateViewId();

    List<Warning> warnings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_round_warnings, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RoundWarningsFragment fragment = new RoundWarningsFragment();
        int frag_status = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, fragment, getActivity().getSupportFragmentManager(), "VIEW_ALL");
        if(frag_status == 1) return; // if we started fragment, then we dont need to set up

        // set menu
        LinkUtil.UpdateMenuViewAll(getContext());

        db = new Database(getContext());
        int id = SettingUtil.readIntSettings(getContext(), "round_id");
        // Warnings load only for an id above 0. Otherwise the list stays empty and roundId stays
        // 0, which GoBack then writes back.
        if(id > 0) {
            this.roundId = id;
            this.warnings = db.GetWarnings(id);
        }

        final ListView listView = (ListView) getActivity().findViewById(R.id.warnings_detail);
        adapter = new RoundWarningAdapter(getActivity(), warnings);
        listView.setAdapter(adapter);

        // method for swipe detector
        final SwipeDetector swipeDetector = new SwipeDetector();

        // method for list item swipe detection
        listView.setOnTouchListener(swipeDetector);

        // method for on click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, final View v, final int position, long itemId){
                // get both the back_button and btn_holder
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);

                // if swipe detected the close btn then show the close icon and go back to original possition
                if (swipeDetector.swipeDetected()){
                    if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                        // here we wil start sliding to the left ... and two a trash can button
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setId(LAYOUT_ID);

                        // make linear layout like
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        // Raw pixels, matched by setX(-250) below; change both together.
                        LLParams.width = 250;
                        // Copies the row's height at the time of the swipe.
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        // make image view to fix wrap content
                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.trash);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView(trashIcon);

                        // add layout
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        // Any earlier panel in this row was removed first, so repeated swipes do
                        // not stack panels.
                        btn_holder.addView(LL);

                        // make layout click method
                        LL.setOnClickListener( new View.OnClickListener() {
                            public void onClick(View v) {
                                // v is the panel itself. Its list position picks the warning,
                                // which is deleted from the database and then from the adapter.
                                int pos = listView.getPositionForView(v);
                                Warning warning = adapter.getItem(pos);

                                // after delete
                                db.DeleteWarning(warning);
                                adapter.remove(adapter.getItem(pos));
                                adapter.notifyDataSetChanged();

                                // GO BACK TO ORIGINALS
                                back_button.setX(0);

                                // findViewById matches the view's own id, so this returns the
                                // panel itself.
                                LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                        });

                        // here we slide the row left to show the trash can button
                        back_button.setX(-250);
                    }
                    else if(swipeDetector.getAction() == SwipeDetector.Action.LR){
                        // here we go right with the animation icons
                        back_button.setX(0);
                        // A left-to-right swipe puts the row back and removes the panel, if there
                        // is one.
                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);
                    }
                }
                else {
                    UpdateWarningDetailFragment(position);
                }
            }
        });

        // method for on long click -- removes when close btn clicked
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Same handling as the click listener, so keep the two in step. Returning true
            // consumes the long press.
            public boolean onItemLongClick(AdapterView<?> adapterView, final View v, final int position, long itemId){
                final RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.btn_holder);
                final LinearLayout back_button = (LinearLayout) v.findViewById(R.id.back_button);
                // if swipe detected the close btn then show the close icon and go back to original possition
                if (swipeDetector.swipeDetected()){
                    if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                        // here we will start sliding to the left ... and two a trash can button
                        LinearLayout LL = new LinearLayout(v.getContext());
                        LL.setBackgroundColor(MainActivity.CUSTOM_RED);
                        LL.setOrientation(LinearLayout.VERTICAL);
                        LL.setId(LAYOUT_ID);

                        // make linear layout like
                        RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        LLParams.rightMargin = 0;
                        LLParams.width = 250;
                        LLParams.height = back_button.getHeight();
                        LL.setLayoutParams(LLParams);

                        // make image view to fix wrap content
                        ImageView trashIcon = new ImageView(v.getContext());
                        trashIcon.setImageResource(R.mipmap.trash);
                        FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                        trashIcon.setLayoutParams(trashIconParams);
                        LL.addView(trashIcon);

                        // add layout
                        btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                        btn_holder.addView(LL);

                        // make layout click method
                        LL.setOnClickListener( new View.OnClickListener() {
                            public void onClick(View v) {
                                int pos = listView.getPositionForView(v);
                                Warning warning = adapter.getItem(pos);

                                // after delete
                                db.DeleteWarning(warning);
                                adapter.remove(adapter.getItem(pos));
                                adapter.notifyDataSetChanged();

                                // GO BACK TO ORIGINALS
                                back_button.setX(0);

                                LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                        });

                        // here we slide the row left to show the trash can button
                        back_button.setX(-250);
                    }
                    else if(swipeDetector.getAction() == SwipeDetector.Action.LR){
                        // here we go right with the animation icons
                        back_button.setX(0);
                        LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                        btn_holder.removeView(LL);

                    }
                }
                else {
                    UpdateWarningDetailFragment(position);
                }
                return true;
            }
        });
    }

    public void GoBack(){
        PercentageFragment NewFragment = new PercentageFragment();

        // reset sessions
        SettingUtil.removeSettings(getContext(), "warning_id");
        SettingUtil.writeIntSettings(getContext(), "round_id", roundId);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuPercentage(getContext());

        // if one column layout
        if(MainActivity.ONE_COLUMN){
            fragmentTransaction.replace(R.id.list_container, NewFragment, "PERCENTAGE");
        }
        else
            fragmentTransaction.replace(R.id.detail_container, NewFragment, "PERCENTAGE");

        fragmentTransaction.commit();
    }

    /************PERSONAL HELPER METHODS************/

    // starts the warning fragment for the warning at the given list position
    private void UpdateWarningDetailFragment(int position){
        WarningFragment warningFragment = new WarningFragment();

        // read existing value
        Warning w = adapter.getItem(position);

        // send in values
        SettingUtil.writeIntSettings(getContext(), "round_id", w.getRound());
        // All three ids are written before the transaction is committed.
        SettingUtil.writeIntSettings(getContext(), "parameter_id", w.getParamId());
        SettingUtil.writeIntSettings(getContext(), "warning_id", w.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuWarning(getContext());

        // if one column layout
        if(MainActivity.ONE_COLUMN){
            // In one column the list container is replaced, otherwise the detail pane.
            fragmentTransaction.replace(R.id.list_container, warningFragment, "WARNING");
        }
        else
            fragmentTransaction.replace(R.id.detail_container, warningFragment, "WARNING");

        fragmentTransaction.commit();
    }
}
