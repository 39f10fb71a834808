/*
 * Shows the counts of one round as a table: one row per percentage entry, each with a green plus
 * button, a red minus button and a yellow warning button, followed by a totals row for plus, minus
 * and percent. The round comes from the stored round_id setting, and its entries and totals are
 * read from Database. Each tap or long press on a count writes the new value to the database first
 * and then calls UpdateTotals, which rereads the round totals and rewrites the three total
 * buttons, so the table must exist before any count changes. The warning button, ViewAll and Print
 * store the round id in settings and replace this screen in the list or detail container.
 */
package com.selnovel.fragments;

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

import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percent;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Round;
import com.selnovel.utils.ContactAdapter;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.util.List;

public class PercentageFragment extends Fragment {

    /**
     * Entries of the loaded round, in the order the database returns them; CreateTableRows appends
     * one table row per entry in that same order.
     */
    private List<Percentage> percentages = null;
    public static ContactAdapter adapter;
    public Database db;
    /**
     * Buttons of the totals row, kept as fields so UpdateTotals can rewrite their text after any
     * count changes; they carry no listeners.
     */
    public Button plusses, minuses, percents;
    /**
     * Round read from the stored round_id; it is set only on the path where that id is not 0, and
     * later methods take the round id from here.
     */
    private Round round;

    public PercentageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_percentage, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Setup runs only when FragmentUtil.CheckIfBundleNull does not return 1; the database is
        // opened inside this branch, before any lookup uses it.
        if (FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new PercentageFragment(), getActivity().getSupportFragmentManager(), "PERCENTAGE") != 1) {
            LinkUtil.UpdateMenuPercentage(getContext());
            db = new Database(getContext());
            int round_id = SettingUtil.readIntSettings(getContext(), "round_id");
            // A stored round_id of 0 means no round is chosen, so no table is built and control
            // goes to LinkUtil.MenuStart with the start menu id.
            if (round_id == 0) {LinkUtil.MenuStart(R.id.menu_start, getFragmentManager(), getContext());}
            else {
                round = db.GetRound(round_id);
                // Entries are fetched with the id of the round actually read, then turned into
                // table rows.
                percentages = db.GetRoundPercentages(round.getId());
                CreateTableRows();
            }
        }
    }

    /**
     * Returns the name of the parameter with the given id, used as the label at the front of each
     * plus button.
     */
    private String GetParameterForPercentage(int id) {

        return db.GetParameter(id).getName();
    }

    public void CreateTableRows()
    {
        // The table is looked up in the activity's view tree, which already holds the layout
        // inflated in onCreateView when onActivityCreated runs.
        TableLayout tl = (TableLayout) getActivity().findViewById(R.id.percent_table);
        // Totals are read once here for the initial totals row; after that, UpdateTotals refreshes
        // them.
        Percent percent = db.GetRoundTotalPercentage(round.getId());
        for (Percentage p : percentages) {
            TableRow tr = new TableRow(getContext());
            tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Every button in the row is tagged with the entry id, which the click handlers use to
            // read the entry again from the database.
            tr.addView(CreatePlusButton(p.getId(), Integer.toString(p.getPlus()), GetParameterForPercentage(p.getParameter())));
            tr.addView(CreateMinusButton(p.getId(), Integer.toString(p.getMinus())));
            tr.addView(CreateWarningButton(p.getId()));
            // The row also takes the entry id as its own view id.
            tr.setId(p.getId());
            tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TableRow total = new TableRow(getContext());
        total.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The three total buttons get tag -9000 instead of an entry id; they have no listeners, so
        // nothing reads that tag here.
        plusses = CreateTotalPlus(-9000, String.valueOf(percent.getPlus()));
        minuses = CreateTotalMinus(-9000, String.valueOf(percent.getMinus()));
        percents = CreateTotalPercent(-9000, percent.getPercent());
        total.addView(plusses);
        total.addView(minuses);
        total.addView(percents);

        tl.addView(total, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds a white rounded button with weight 6, the same share as a plus button, so the totals
     * line up under the row columns.
     */
    private Button CreateTotalPlus(int id, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setTag(id);
        b.setId(View.generateViewId());
        // Clearing the transformation method shows the text as given rather than in the theme's
        // all-caps form.
        b.setTransformationMethod(null);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.WHITE);
        b.setBackground(shape);
        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 6f);
        // Width 0 with a weight lets the row split its width by weight: in a 1000 px row, the
        // three buttons' 10 px side margins take 60 px, and the remaining 940 px splits 6:2:2 into
        // 564, 188 and 188 px.
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }

    /**
     * Same white button as CreateTotalPlus but with weight 2, matching the minus column.
     */
    private Button CreateTotalMinus(int id, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setTag(id);
        b.setId(View.generateViewId());
        b.setTransformationMethod(null);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.WHITE);
        b.setBackground(shape);
        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 2f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }

    /**
     * White weight-2 button for the percent column; a percent sign is appended to the value from
     * the database, so "42" shows as "42%".
     */
    private Button CreateTotalPercent(int id, String text) {
        Button b = new Button(getContext());
        b.setText(text + "%");
        b.setTag(id);
        b.setId(View.generateViewId());
        b.setTransformationMethod(null);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.WHITE);
        b.setBackground(shape);
        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 2f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        return b;
    }

    /**
     * Builds the green plus button, labelled with the parameter name cut to at most 15 characters,
     * three spaces, then the count; for example, the name "Communication skills" with count 3
     * shows "Communication s   3".
     */
    private Button CreatePlusButton(int id, String text, String param) {
        String short_param = null;
        if (param != null) {
            int limit = 15;
            // Names shorter than 15 characters keep their full length, so substring never runs
            // past the end.
            if (param.length() < 15) { limit = param.length();}
            short_param = param.substring(0, limit);
        }
        Button b = new Button(getContext());
        b.setText(short_param + "   " + text);
        b.setTag(id);
        b.setTransformationMethod(null);

        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 6f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.GREEN);
        b.setBackground(shape);

        // The shortened name is copied into a final local so both listeners can rebuild the label
        // with the new count.
        final String shortText = short_param;
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from the database by its tag id, not kept from table
                // building, so the increment starts from the stored value.
                Percentage p = db.GetPercentage((int) v.getTag());
                int plus = p.getPlus();
                plus += 1;
                p.setPlus(plus);

                // The database is written before the label and totals change, so UpdateTotals
                // reads a total that already includes this increment.
                db.UpdatePercentage(p);
                b.setText(shortText + "   " + Integer.toString(plus));

                UpdateTotals();
            }
        }) ;

        b.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Percentage p = db.GetPercentage((int) v.getTag());
                int plus = p.getPlus();
                // A long press lowers the count by one only while it is above 0, so counts never
                // go below 0 through this path; at 0 nothing is written.
                if (plus > 0)
                {
                    plus -= 1;
                    p.setPlus(plus);

                    db.UpdatePercentage(p);
                    b.setText(shortText + "   " + Integer.toString(plus));

                    UpdateTotals();
                }
                // Returning true consumes the long press, so no click, and therefore no increment,
                // follows it.
                return true;
            }
        });

        return b;
    }

    /**
     * Rereads the round totals from the database and writes them into the three total buttons; it
     * needs CreateTableRows to have set those fields and round to be loaded.
     */
    private void UpdateTotals()
    {
        Percent percent = db.GetRoundTotalPercentage(round.getId());

        minuses.setText(String.valueOf(percent.getMinus()));
        plusses.setText(String.valueOf(percent.getPlus()));
        percents.setText(percent.getPercent() + "%");
    }

    /**
     * Builds the red weight-2 minus button, labelled with the count alone; its handlers mirror the
     * plus button's but work on the minus value, with the same floor at 0 on long press.
     */
    private Button CreateMinusButton(int id, String text) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setTag(id);
        b.setTransformationMethod(null);

        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 2f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.RED);
        b.setBackground(shape);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Percentage p = db.GetPercentage((int) v.getTag());
                int minus = p.getMinus();
                minus += 1;
                p.setMinus(minus);

                db.UpdatePercentage(p);
                b.setText(Integer.toString(minus));

                UpdateTotals();
            }
        }) ;

        b.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Percentage p = db.GetPercentage((int) v.getTag());
                int minus = p.getMinus();
                if (minus > 0)
                {
                    minus -= 1;
                    p.setMinus(minus);

                    db.UpdatePercentage(p);
                    b.setText(Integer.toString(minus));

                    UpdateTotals();
                }
                return true;
            }
        });

        return b;
    }

    /**
     * Builds the empty yellow weight-2 button whose tap opens the warning screen for the entry's
     * parameter.
     */
    private Button CreateWarningButton(int id) {
        Button b = new Button(getContext());
        b.setText("");
        b.setTag(id);
        b.setTransformationMethod(null);

        GradientDrawable shape = new GradientDrawable();
        float rad = 20;
        shape.setCornerRadius( rad );
        shape.setColor(Color.YELLOW);
        b.setBackground(shape);
        // ATTRIBUTES FOR EACH BUTTON
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,  TableRow.LayoutParams.MATCH_PARENT, 2f);
        params.setMargins(10,5,10,5);
        b.setLayoutParams(params);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read by tag id only to get its parameter id, which is then looked
                // up as a full Parameter.
                int id = (int) v.getTag();
                Percentage p = db.GetPercentage(id);
                StartWarningFragment(db.GetParameter(p.getParameter()));
            }
        }) ;

        return b;
    }

    /**
     * Stores warning_id 0 with the parameter and round ids, then replaces the current screen with
     * a new WarningFragment tagged "WARNING"; no argument bundle is attached, so the stored
     * settings are the only values this method passes on.
     */
    private void StartWarningFragment(Parameter parameter) {
        Fragment fragment = new WarningFragment();
        SettingUtil.writeIntSettings(getContext(), "warning_id", 0);
        SettingUtil.writeIntSettings(getContext(), "parameter_id", parameter.getId());
        SettingUtil.writeIntSettings(getContext(), "round_id", round.getId());
        LinkUtil.UpdateMenuWarning(getContext());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if ( MainActivity.ONE_COLUMN ) {
            fragmentTransaction.replace(R.id.list_container, fragment, "WARNING");
        } else {
            fragmentTransaction.replace(R.id.detail_container, fragment, "WARNING");
        }
        fragmentTransaction.commit();
    }

    /**
     * Stores the round id and shows RoundWarningsFragment tagged "VIEW_ALL", using the same
     * one-column or detail container choice as StartWarningFragment.
     */
    public void ViewAll()
    {
        Fragment warningsFragment = new RoundWarningsFragment();
        SettingUtil.writeIntSettings(getContext(), "round_id", round.getId());
        LinkUtil.UpdateMenuViewAll(getContext());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuViewAll(getContext());

        if ( MainActivity.ONE_COLUMN ) {
            fragmentTransaction.replace(R.id.list_container, warningsFragment, "VIEW_ALL");
        } else {
            fragmentTransaction.replace(R.id.detail_container, warningsFragment, "VIEW_ALL");
        }
        fragmentTransaction.commit();
    }
    /**
     * Stores the round id, sets the toolbar title to the print string and shows PrintFragment
     * tagged "PRINT"; unlike the other two screens, it makes no LinkUtil menu call.
     */
    public void Print()
    {
        Fragment printFragment = new PrintFragment();

        SettingUtil.writeIntSettings(getContext(), "round_id", round.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        MainActivity.toolbar.setTitle(R.string.PRINT);

        if ( MainActivity.ONE_COLUMN ) {
            fragmentTransaction.replace(R.id.list_container, printFragment, "PRINT");
        } else {
            fragmentTransaction.replace(R.id.detail_container, printFragment, "PRINT");
        }
        fragmentTransaction.commit();
    }
}
