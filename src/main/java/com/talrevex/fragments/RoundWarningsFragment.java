/*
 * Lists the warnings of one round, read from Database by the round id stored in settings. Each row
 * can be swiped to show a red delete button, or tapped to open its detail. onActivityCreated loads
 * the list, binds the static adapter and attaches one SwipeDetector as the list's touch listener.
 * The click and long-click listeners then ask that detector whether the gesture was a swipe and in
 * which direction. Moving to the detail screen or back to PercentageFragment works by writing ids
 * into settings and then replacing the fragment, in a container chosen by MainActivity.ONE_COLUMN.
 */
package com.talrevex.fragments;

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

import com.selnovel.Model.Warning;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.talrevex.utils.RoundWarningAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class RoundWarningsFragment extends Fragment {
    /**
     * Assigned only in onActivityCreated, after the restore check. That happens before the
     * listeners that delete warnings are registered, so db is set whenever one of them runs.
     */
    public Database db;
    /**
     * Replaced by the database result in onActivityCreated, and that list object is what the
     * adapter receives.
     */
    List<Warning> warnings = new ArrayList<>();
    /**
     * Static, so each run of onActivityCreated overwrites the one adapter shared by every
     * instance. The delete listeners and UpdateWarningDetailFragment fetch warnings from it by
     * position.
     */
    public static RoundWarningAdapter adapter;
    /**
     * Holds the round id read from settings so GoBack can write it back. It stays 0 when no
     * positive id was stored.
     */
    private int roundId;
    /**
     * The id every delete button gets. A left-to-right swipe removes the button by this id, looked
     * up inside the swiped row.
     */
    private int LAYOUT_ID = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here. The list inside this layout is looked up through the activity in
        // onActivityCreated, once the view is attached.
        return inflater.inflate(R.layout.fragment_warning, container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the check returns 1, the whole setup below is skipped and the list is never bound.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new RoundWarningsFragment(),getActivity().getSupportFragmentManager());

        if(check != 1)
        {
            LinkUtil.UpdateMenuViewAll(getContext());

            db = new Database(getContext());
            int id = SettingUtil.readIntSettings(getContext(), "round_id");
            // Only a positive id loads warnings. Zero or a negative value leaves the list empty
            // and roundId at 0.
            if(id > 0) {
                roundId = id;
                warnings = db.GetWarnings(id);
            }
            // Found through the activity rather than this fragment's own view, so the id must
            // resolve in the activity's current layout.
            final ListView listView = (ListView) getActivity().findViewById(R.id.parameter_detail);

            adapter = new RoundWarningAdapter(getActivity(), warnings);
            listView.setAdapter(adapter);
            // One detector serves both item listeners. It sees each touch first, as the list's
            // touch listener, and the listeners then read from it whether that gesture was a swipe
            // and its direction.
            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, final int position, long rowId) {
                    // btn_holder is the row's RelativeLayout that hosts the delete button, and
                    // back_button is the row content that slides left to uncover it.
                    RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);
                    if (swipeDetector.swipeDetected()) {
                        // On a right-to-left swipe, this builds a red, right-aligned LinearLayout
                        // holding one icon and adds it to the row as the delete button.
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(Color.RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            // The tag records the row position so the button's own click listener
                            // can look up the warning. That listener receives the button as v, not
                            // the row.
                            LL.setTag(position);
                            // LAYOUT_ID comes from generateViewId, so it does not clash with the ids
                            // in the layout, and findViewById(LAYOUT_ID) can find this button later.
                            LL.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            // Overrides MATCH_PARENT with the measured height of the row content,
                            // so the button is exactly as tall as the visible row.
                            LLParams.height = back_button.getHeight();
                            LL.setLayoutParams(LLParams);
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
                            trashIcon.setLayoutParams(trashIconParams);
                            LL.addView(trashIcon);
                            // Any button left from an earlier swipe on this row is removed first,
                            // so swiping open twice still leaves one button.
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);

                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (Integer) v.getTag();
                                    // pos comes from the tag set when the button was built, and it
                                    // indexes the static adapter.
                                    Warning warning= adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    // The warning is deleted from the database at once, with no
                                    // confirmation step. CreateDeleteAnimation then runs with the
                                    // ALL_WARNINGS kind and the same position.
                                    db.DeleteWarning(warning);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.ALL_WARNINGS, pos);
                                }
                            });

                            // setX works in pixels, so moving the content to x = -220 uncovers a
                            // strip on the right where the button sits. A left-to-right swipe puts
                            // it back at 0.
                            back_button.setX(-220);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            // Looked up inside this row only, so buttons opened on other rows stay
                            // in place. Closing first slides the content back, then removes the
                            // button.
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        // A plain tap with no swipe opens the warning's detail screen.
                        UpdateWarningDetailFragment(position);
                    }
                }
            });
            // Runs the same steps as the click listener when the gesture ends as a long press.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, final int position, long rowId) {
                    RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);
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
                                    Warning warning= adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    db.DeleteWarning(warning);
                                    alertUtil.CreateDeleteAnimation(v, AlertUtil.ALL_WARNINGS, pos);
                                }
                            });
                            back_button.setX(-220);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {
                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {
                        UpdateWarningDetailFragment(position);
                    }
                    // Returning true consumes the long press, so the normal click does not also
                    // fire and run the same branch a second time.
                    return true;
                }
            });
        }
    }

    /**
     * Returns to the round's percentage screen. warning_id is cleared, and roundId is written back
     * so round_id again holds this screen's round; if no positive id was loaded, 0 is written.
     */
    public void GoBack()
    {
        Fragment fra = new PercentageFragment();
        SettingUtil.removeSettings(getContext(), "warning_id");
        SettingUtil.writeIntSettings(getContext(), "round_id", roundId);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuPercentage(getContext());
        // The container depends on the layout mode: R.id.save in one-column mode, R.id.cancel
        // otherwise. The tag PERCENTAGE names the added fragment.
        if(MainActivity.ONE_COLUMN)
        {
            fragmentTransaction.replace(R.id.save,fra, "PERCENTAGE");
        }
        else
        {
            fragmentTransaction.replace(R.id.cancel,fra, "PERCENTAGE");
        }
        // commit only schedules the replacement, which runs later on the main thread, after the
        // menu update above has already happened.
        fragmentTransaction.commit();
    }

    /**
     * Hands the tapped warning to WarningFragment through settings. Its round, parameter and
     * warning ids are written before the transaction, so round_id becomes the warning's own round,
     * which may differ from roundId.
     */
    private void UpdateWarningDetailFragment(int position)
    {
        Fragment fra = new WarningFragment();
        Warning w = adapter.getItem(position);
        SettingUtil.writeIntSettings(getContext(), "round_id", w.getRound());
        SettingUtil.writeIntSettings(getContext(), "parameter_id", w.getParamId());
        SettingUtil.writeIntSettings(getContext(), "warning_id", w.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuWarning(getContext());
        // Uses the same container choice as GoBack, with the tag WARNING.
        if(MainActivity.ONE_COLUMN)
        {
            fragmentTransaction.replace(R.id.save,fra, "WARNING");
        }
        else
        {
            fragmentTransaction.replace(R.id.cancel,fra, "WARNING");
        }
        fragmentTransaction.commit();
    }
}
