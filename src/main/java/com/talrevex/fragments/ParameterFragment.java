/*
 * Shows the stored parameters in a list where a sideways swipe on a row reveals or hides a red
 * delete area, and a tap without a swipe opens that parameter's detail screen. onActivityCreated
 * loads the parameters from Database into a ParameterAdapter kept in a static field. It sets one
 * SwipeDetector as the list's touch listener, and the item click and long-click handlers then ask
 * that detector what gesture the touch made. The delete area keeps its row position in its tag,
 * and tapping it shows the AlertUtil delete dialog for that parameter. Opening the detail screen
 * writes the chosen parameter id to settings and replaces the fragment.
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

import com.selnovel.Model.Parameter;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.AlertUtil;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.ParameterAdapter;
import com.selnovel.utils.SettingUtil;
import com.selnovel.utils.SwipeDetector;
import com.selnovel.selnovel.R;

import java.util.ArrayList;
import java.util.List;

public class ParameterFragment extends android.support.v4.app.Fragment {
    /**
     * Starts empty and is replaced by the list from db.GetParameters() in onActivityCreated; the
     * adapter is built on that list.
     */
    List<Parameter> parameters
            = new ArrayList<Parameter>();
    /**
     * Created in onActivityCreated only after the bundle check, so the check receives whatever
     * this field held before that call.
     */
    public Database db;
    /**
     * Static, so every instance shares it and each onActivityCreated replaces it; the click
     * handlers read it at click time and therefore use the most recently created adapter.
     */
    public static ParameterAdapter adapter;
    /**
     * The id every delete area gets, so a later left-to-right swipe can find and remove the area
     * of the swiped row by looking it up inside that row.
     */
    private int LAYOUT_ID = View.generateViewId();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is looked up later through the activity, so this layout must be inflated and
        // attached before onActivityCreated runs.
        return inflater.inflate(R.layout.fragment_percentage, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the check returns 1, none of the setup below runs, and the list gets no adapter or
        // listeners.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, this.db, new ParameterFragment(), getActivity().getSupportFragmentManager());
        if (check != 1) {
            LinkUtil.UpdateMenuAdd(R.string.NOT_LICENSED, R.id.menu_start, getContext());
            db = new Database(getContext());
            parameters = db.GetParameters();
            // Found through the activity rather than the fragment's own view, so the list must
            // already be in the activity's view hierarchy.
            final ListView listView = (ListView) getActivity().findViewById(R.id.fragment_list);
            adapter = new ParameterAdapter(getActivity(), parameters);
            listView.setAdapter(adapter);
            // A single detector serves the whole list; both handlers below read the gesture it
            // last recorded.
            final SwipeDetector swipeDetector = new SwipeDetector();
            listView.setOnTouchListener(swipeDetector);
            // A right-to-left swipe reveals a delete button on the row, left-to-right hides it again
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // btn_holder is where the delete area is added; back_button is the row content
                    // that gets shifted aside to uncover it.
                    RelativeLayout btn_holder = (RelativeLayout)v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout)v.findViewById(R.id.row_name);

                        // With no swipe recorded, the touch counts as a plain tap and falls
                        // through to opening the detail screen.
                        if(swipeDetector.swipeDetected()){
                            if(swipeDetector.getAction() == SwipeDetector.Action.RL){
                                LinearLayout LL = new LinearLayout(v.getContext());
                                LL.setBackgroundColor(Color.RED);
                                LL.setOrientation(LinearLayout.VERTICAL);
                                // The position is stored on the area so its click listener can
                                // fetch the matching parameter from the adapter later.
                                LL.setTag(position);
                                LL.setId(LAYOUT_ID);
                                // The area hugs the right edge of the holder, with its width taken
                                // from its content.
                                RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                LLParams.rightMargin = 0;
                                // The row has been laid out by the time it is touched, so this
                                // copies the content's measured height onto the area.
                                LLParams.height = back_button.getHeight();

                                LL.setLayoutParams(LLParams);
                                ImageView trashIcon = new ImageView(v.getContext());
                                trashIcon.setImageResource(R.mipmap.save_icon);
                                // The icon takes its own width and the full height of the area.
                                FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        Gravity.BOTTOM
                                );
                                trashIcon.setLayoutParams(trashIconParams);

                                LL.addView(trashIcon);
                                // Removes any area this row already has, so a second right-to-left
                                // swipe leaves one area instead of stacking two; a row with none
                                // loses nothing.
                                btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                                btn_holder.addView(LL);
                                LL.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Here v is the delete area itself, not the row, so its
                                        // tag gives back the row position stored when it was
                                        // created.
                                        int pos = (int)v.getTag();
                                        Parameter param = adapter.getItem(pos);
                                        AlertUtil alertUtil = new AlertUtil();
                                        // Passes the existing parameter and its position with no
                                        // fragment manager, unlike AddNew, which passes no
                                        // parameter, position -1 and the manager.
                                        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PARAMETER_VARIATION, param, pos,null);
                                        alert.show();
                                    }
                                });
                                // Moves the row content 220 pixels to the left, uncovering the
                                // area pinned to the right edge; setX works in pixels, not
                                // density-independent units.
                                back_button.setX(-220);
                            } else if(swipeDetector.getAction() == SwipeDetector.Action.LR){

                                // Puts the content back at its resting position before the area is
                                // taken out.
                                back_button.setX(0);
                                // Looks up this row's area by the id all areas share.
                                LinearLayout LL = (LinearLayout)v.findViewById(LAYOUT_ID);
                                btn_holder.removeView(LL);
                            }
                            } else {

                                // A plain tap opens the detail screen for the tapped position.
                                StartParameterDetailFragment(position);
                            }

                }
            });

            // Repeats the click handler's swipe logic, so a swipe that ends as a long press still
            // shows or hides the area, and a long press without a swipe opens the detail screen.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    RelativeLayout btn_holder = (RelativeLayout) v.findViewById(R.id.row_name_text);
                    LinearLayout back_button = (LinearLayout) v.findViewById(R.id.row_name);


                    if (swipeDetector.swipeDetected()) {
                        if (swipeDetector.getAction() == SwipeDetector.Action.RL) {
                            LinearLayout LL = new LinearLayout(v.getContext());
                            LL.setBackgroundColor(Color.RED);
                            LL.setOrientation(LinearLayout.VERTICAL);
                            LL.setTag(position);
                            LL.setId(LAYOUT_ID);
                            RelativeLayout.LayoutParams LLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            LLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            LLParams.rightMargin = 0;
                            LLParams.height = back_button.getHeight();

                            LL.setLayoutParams(LLParams);
                            ImageView trashIcon = new ImageView(v.getContext());
                            trashIcon.setImageResource(R.mipmap.save_icon);
                            FrameLayout.LayoutParams trashIconParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Gravity.BOTTOM
                            );
                            trashIcon.setLayoutParams(trashIconParams);

                            LL.addView(trashIcon);
                            btn_holder.removeView(btn_holder.findViewById(LAYOUT_ID));
                            btn_holder.addView(LL);
                            LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int pos = (int) v.getTag();
                                    Parameter param = adapter.getItem(pos);
                                    AlertUtil alertUtil = new AlertUtil();
                                    AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(), v, AlertUtil.PARAMETER_VARIATION, param, pos, null);
                                    alert.show();
                                }
                            });
                            back_button.setX(-220);
                        } else if (swipeDetector.getAction() == SwipeDetector.Action.LR) {

                            back_button.setX(0);
                            LinearLayout LL = (LinearLayout) v.findViewById(LAYOUT_ID);
                            btn_holder.removeView(LL);
                        }
                    } else {

                        StartParameterDetailFragment(position);
                    }
                    // Returning true consumes the long press, so the normal item click does not
                    // follow.
                    return true;
                }
            });
            }


    }

    /**
     * Uses the same AlertUtil builder as the delete area, but with no parameter, position -1 and
     * the support fragment manager; the returned dialog is shown at once.
     */
    public void AddNew(View view){
        AlertUtil alertUtil = new AlertUtil();
        AlertDialog alert = alertUtil.CreateAlertForDelete(getContext(),view,AlertUtil.PARAMETER_VARIATION, null,-1,getActivity().getSupportFragmentManager());
        alert.show();
    }


    /**
     * Hands the choice to the next screen through settings instead of fragment arguments. "from"
     * is set to 1 and "parameter_id" to the tapped parameter's id, both before the transaction is
     * committed.
     */
    private void StartParameterDetailFragment(int position) {
        Fragment parameterDetailFragment = new ParameterDetailFragment();
        Parameter s = adapter.getItem(position);
        SettingUtil.writeIntSettings(getContext(),"from",1);
        SettingUtil.writeIntSettings(getContext(),"parameter_id",s.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack(R.string.NOT_LICENSED,R.id.menu_draw,R.id.row_post_code_text,getContext());
        // ONE_COLUMN picks the container that is replaced. The "PARAMETER_DETAIL" tag lets the
        // fragment be found again by tag, and the transaction is not added to the back stack.
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, parameterDetailFragment, "PARAMETER_DETAIL");
        } else {
            fragmentTransaction.replace(R.id.cancel, parameterDetailFragment, "PARAMETER_DETAIL");
        }
        fragmentTransaction.commit();
    }


}
