/*
 * Builds a table for the round whose id is in settings. Each of the round's Percentage records
 * gets a row with a green plus counter, a red minus counter and a yellow button that opens the
 * warning screen, and a last row shows the round's totals. A counter tap reads the record fresh
 * from Database, changes it by one, saves it, relabels its own button and then calls UpdateTotals,
 * which re-reads the totals into the three total buttons. A long press lowers the count by one but
 * not below zero. The total buttons are fields created by CreateTableRows, so UpdateTotals relies
 * on CreateTableRows having run first.
 */
package com.talrevex.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percent;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Round;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.utils.ContactAdapter;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

import java.util.List;

public class PercentageFragment extends android.support.v4.app.Fragment {
    public Database db;
    /**
     * Null until CreateTableRows creates them; UpdateTotals writes the refreshed totals into these
     * same buttons.
     */
    public Button plusses, minuses, percents;
    /**
     * Loaded from the "round_id" setting; its id drives every query here and is written back to
     * settings before the warning, all-warnings and print screens open.
     */
    private Round round;
    /**
     * Loaded once in onActivityCreated; the table rows are built from this list and are not
     * rebuilt when counts change.
     */
    private List<Percentage> percentages = null;
    public static ContactAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_print, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the check returns 1, nothing is loaded and no table is built.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, this.db, new PercentageFragment(), getActivity().getSupportFragmentManager());
        if (check != 1) {

            LinkUtil.UpdateMenuPercentage(getContext());
            db = new Database(getContext());
            // Relies on "round_id" having been written to settings before this screen opens, and
            // uses the returned round directly.
            round = db.GetRound(SettingUtil.readIntSettings(getContext(), "round_id"));
            percentages = db.GetRoundPercentages(round.getId());
            CreateTableRows();
        }
    }
    /**
     * Looks up the parameter by id for its display name, one database query per table row.
     */
    private String GetParameterForPercentage(int parameter){
        Parameter p = db.GetParameter(parameter);
        return p.getName();
    }
    public void CreateTableRows(){
        // The table is found through the activity's view hierarchy, so this runs only after the
        // layout is attached.
        TableLayout tl = (TableLayout)getActivity().findViewById(R.id.location_detail);

        Percent percent = db.GetRoundTotalPercentage(round.getId());


        // Each row splits its width by weight 6:2:2, so the plus button gets 6/10 of the spare
        // width and the minus and warning buttons 2/10 each, after their 10-pixel side margins.
        for(Percentage percentage:percentages){
            TableRow tr = new TableRow(getContext());
            TableRow.LayoutParams trParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tr.setLayoutParams(trParams);
            tr.addView(CreatePlusButton(percentage.getId(), Integer.toString(percentage.getPlus()),GetParameterForPercentage(percentage.getParameter())));
            tr.addView(CreateMinusButton(percentage.getId(), Integer.toString(percentage.getMinus())));
            tr.addView(CreateWarningButton(percentage.getId()));
            // The row's view id is the percentage id, the same value its buttons carry as their
            // tag.
            tr.setId(percentage.getId());
            tl.addView(tr,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        TableRow total = new TableRow(getContext());
        TableRow.LayoutParams trParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        total.setLayoutParams(trParams);
        // The total buttons get tag -9000 instead of a percentage id; no click listener is
        // attached to them.
        plusses = CreateTotalPlus(-9000, String.valueOf(percent.getPlus()));
        minuses = CreateTotalMinus(-9000, String.valueOf(percent.getMinus()));
        // getPercent returns text here; CreateTotalPercent adds the percent sign.
        percents = CreateTotalPercent(-9000, percent.getPercent());
        total.addView(plusses);
        total.addView(minuses);
        total.addView(percents);
        tl.addView(total,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }
    private Button CreateTotalPlus(int tag, String plus){
        Button b = new Button(getContext());
        b.setText(plus);
        b.setTag(tag);
        b.setId(View.generateViewId());
        // Clearing the transformation method turns off the button's default all-caps display, so
        // names and numbers show exactly as given.
        b.setTransformationMethod(null);
        // The 6:2:2 weights match the counter rows, so each total lines up under its column.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,6.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }
    private Button CreateTotalMinus(int tag, String minus){
        Button b = new Button(getContext());
        b.setText(minus);
        b.setTag(tag);
        b.setId(View.generateViewId());
        b.setTransformationMethod(null);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,2.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }
    private Button CreateTotalPercent(int tag, String percent){
        Button b = new Button(getContext());
        b.setText(percent + "%");
        b.setTag(tag);
        b.setId(View.generateViewId());
        b.setTransformationMethod(null);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,2.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }

    private Button CreatePlusButton(int tag, String plus,String text){
        // When text is null, shortText stays null and the string concatenation below shows the
        // word null in front of the count.
        String shortText =null;
        if(text != null)
        {
            // Keeps at most 15 characters: "Blood pressure readings" becomes "Blood pressure "
            // (with the trailing space), while a shorter name is kept whole.
            shortText = text.substring(0,text.length()<15 ? text.length() : 15);
        }
        Button b = new Button(getContext());
        b.setText(shortText + "   " + plus);
        b.setTag(tag);
        b.setTransformationMethod(null);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,6.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(Color.GREEN);
        b.setBackground(shape);
        // A final copy of the shortened name, so both listeners can rebuild the label as name,
        // three spaces, count.
        final String TEXT = shortText;
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the percentage id. The record is re-read from the database on each
                // tap, so the increment starts from the stored count rather than the value shown
                // when the table was built.
                int i = (int)v.getTag();
                Percentage p = db.GetPercentage(i);
                // A stored plus of 4 becomes 5, is saved, and the label then shows the saved 5.
                p.setPlus(p.getPlus()+1);
                db.UpdatePercentage(p);
                 // The listener reaches b through the enclosing scope, so b must be effectively
                 // final.
                 b.setText(TEXT + "   " + Integer.toString(p.getPlus()));
                // The totals are re-read from the database after the save, so they include this
                // change.
                UpdateTotals();
            }
        });
        b.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int i = (int)v.getTag();
                Percentage p = db.GetPercentage(i);
                // A plus of 0 stays 0: nothing is saved and the totals are left as they are.
                // Returning true consumes the long press, so no click, and so no increment,
                // follows it.
                if(p.getPlus() >0){
                    p.setPlus(p.getPlus()-1);
                    db.UpdatePercentage(p);
                    b.setText(TEXT + "   " + Integer.toString(p.getPlus()));
                    UpdateTotals();
                }
                return true;
            }
        });

        return b;
    }

    /**
     * Recomputes nothing itself; it asks the database for the round's totals and copies them into
     * the three total buttons, so it must run only after CreateTableRows has created them.
     */
    private void UpdateTotals() {
        Percent percent = db.GetRoundTotalPercentage(round.getId());
        minuses.setText(String.valueOf(percent.getMinus()));
        plusses.setText(String.valueOf(percent.getPlus()));
        percents.setText(percent.getPercent() + "%");
    }

    /**
     * Same pattern as the plus button, but the label is just the minus count, with no name.
     */
    private Button CreateMinusButton(int tag, String minus){
        Button b = new Button(getContext());
        b.setText(minus);
        b.setTag(tag);
        b.setTransformationMethod(null);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,2.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(Color.RED);
        b.setBackground(shape);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int)v.getTag();
                Percentage p = db.GetPercentage(i);
                // A stored minus of 2 becomes 3, is saved and shown, and the totals are then
                // refreshed.
                p.setMinus(p.getMinus()+1);
                db.UpdatePercentage(p);
                b.setText(Integer.toString(p.getMinus()));
                UpdateTotals();
            }
        });
        b.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int i = (int)v.getTag();
                Percentage p = db.GetPercentage(i);
                // At 0 the long press changes nothing; above 0 it lowers the count by one, saves
                // it and refreshes the totals.
                if(p.getMinus() >0){
                    p.setMinus(p.getMinus()-1);
                    db.UpdatePercentage(p);
                    b.setText(Integer.toString(p.getMinus()));
                    UpdateTotals();
                }
                return true;
            }
        });
        return b;

    }
    /**
     * Shows no text; its colour alone marks it, and its tag carries the percentage id used to find
     * the parameter.
     */
    private Button CreateWarningButton(int tag){
        Button b = new Button(getContext());
        b.setText("");
        b.setTag(tag);
        b.setTransformationMethod(null);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(Color.YELLOW);
        b.setBackground(shape);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,TableRow.LayoutParams.MATCH_PARENT,2.0f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                Percentage p = db.GetPercentage(i);
                // Goes from the percentage to its parameter, whose id StartWarningFragment then
                // stores in settings.
                StartWarningFragment(db.GetParameter(p.getParameter()));
            }
        });
        return b;

    }

    /**
     * Writes 0 to "contact_id" before opening the contact detail screen in the container chosen by
     * ONE_COLUMN.
     */
    public void AddNew(View view){

        Fragment contactDetailFragment = new ContactDetailFragment();
        SettingUtil.writeIntSettings(getContext(),"contact_id",0);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuSaveBack(R.string.CLEAR,R.id.menu_licence,R.id.row_post_office_text,getContext());
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, contactDetailFragment, "CONTACT_DETAIL");
        } else {
            fragmentTransaction.replace(R.id.cancel, contactDetailFragment, "CONTACT_DETAIL");
        }
        fragmentTransaction.commit();
    }
    private void StartContactDetailFragment(int position) {
        Fragment contactDetailFragment = new ContactDetailFragment();
        Contact s = adapter.getItem(position);
        SettingUtil.writeIntSettings(getContext(),"contact_id",s.getId());
        LinkUtil.UpdateMenuSaveBack(R.string.CLEAR,R.id.menu_licence,R.id.row_post_office_text,getContext());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, contactDetailFragment, "CONTACT_DETAIL");
        } else {
            fragmentTransaction.replace(R.id.cancel, contactDetailFragment, "CONTACT_DETAIL");
        }
        fragmentTransaction.commit();
    }
    /**
     * Writes "warning_id" as 0 along with the parameter and round ids, all before the transaction
     * that swaps in the warning screen is committed.
     */
    private void StartWarningFragment(Parameter parameter){
        Fragment warningFragment = new WarningFragment();
        SettingUtil.writeIntSettings(getContext(),"warning_id",0);
        SettingUtil.writeIntSettings(getContext(),"parameter_id",parameter.getId());
        SettingUtil.writeIntSettings(getContext(),"round_id",round.getId());
        LinkUtil.UpdateMenuWarning(getContext());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, warningFragment, "WARNING");
        } else {
            fragmentTransaction.replace(R.id.cancel, warningFragment, "WARNING");
        }
        fragmentTransaction.commit();

    }
    /**
     * Stores the current round id in settings, then replaces the content with the round warnings
     * screen under the "VIEW_ALL" tag.
     */
    public void ViewAll(){
        Fragment roundWarningsFragment = new RoundWarningsFragment();
        SettingUtil.writeIntSettings(getContext(),"round_id",round.getId());
        LinkUtil.UpdateMenuViewAll(getContext());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuViewAll(getContext());
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, roundWarningsFragment, "VIEW_ALL");
        } else {
            fragmentTransaction.replace(R.id.cancel, roundWarningsFragment, "VIEW_ALL");
        }
        fragmentTransaction.commit();
    }
    /**
     * Stores the round id and sets the toolbar title through MainActivity's static toolbar rather
     * than a LinkUtil call, then swaps in the print screen.
     */
    public void Print(){
        Fragment printFragment = new PrintFragment();
        SettingUtil.writeIntSettings(getContext(),"round_id",round.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MainActivity.toolbar.setTitle(R.string.PARAMETERS);
        if(MainActivity.ONE_COLUMN) {
            fragmentTransaction.replace(R.id.save, printFragment, "PRINT");
        } else {
            fragmentTransaction.replace(R.id.cancel, printFragment, "PRINT");
        }
        fragmentTransaction.commit();
    }

}
