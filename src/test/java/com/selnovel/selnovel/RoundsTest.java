/*
 * Robolectric tests of the Start screen that seed the database through db first and only then open
 * the screen, so the spinners and the round list load the seeded rows. The helpers site, person
 * and parameter return the new row's id, and round stores a Round with exactly one Percentage row.
 * Each test drives views of the live activity and then checks both what is shown and what db
 * holds. pick and the measurement table helpers read views by position, so their indexes follow
 * the order the screen shows rows in.
 */
package com.selnovel.selnovel;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;
import com.selnovel.fragments.ParameterFragment;
import com.selnovel.fragments.PercentageFragment;
import com.selnovel.utils.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Start screen: site and person spinners with their "+" dialogs, the rounds of a site, a new
 * round with its measurements, reopening and deleting a round.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest extends AppTest {

    private int site(String name) {
        Site site = new Site();
        site.setName(name);
        return db.AddSite(site);
    }

    private int person(String name) {
        Person person = new Person();
        person.setName(name);
        return db.AddPerson(person);
    }

    private int parameter(String name) {
        Parameter parameter = new Parameter();
        parameter.setName(name);
        return db.AddParameter(parameter);
    }

    /** A stored round of the site with one count row per given {plus, minus}. */
    private int round(int siteId, int personId, int parameterId, int plus, int minus) {
        // The person id is passed first and the site id second; the test at the end of the
        // newRound case checks getPerson against the chosen person, which relies on this order.
        int id = db.AddRound(new Round(personId, siteId));
        Percentage p = new Percentage();
        // The count row is tied to the id just returned, so GetRoundPercentages(id) finds it and
        // the Start list can work out the round's percentage from it.
        p.setRound(id);
        p.setParameter(parameterId);
        p.setPlus(plus);
        p.setMinus(minus);
        db.AddPercentage(p);
        return id;
    }

    private Spinner spinner(int id) {
        return (Spinner) activity.findViewById(id);
    }

    /**
     * Selecting a position alone does not settle the screen; idle() afterwards lets queued work
     * from the selection, such as reloading the round list, run before the caller reads views.
     */
    private void pick(int spinnerId, int position) {
        spinner(spinnerId).setSelection(position);
        idle();
    }

    private String today() {
        // Rounds stored during a test are dated now, so their rows start with today's date in the
        // device's short date format.
        return DateFormat.getDateFormat(activity).format(new Date());
    }

    /**
     * row indexes table rows top to bottom and column indexes buttons inside the row; with two
     * parameters, rows 0 and 1 are the parameters and row 2 holds the totals.
     */
    private Button cell(int row, int column) {
        TableLayout table = (TableLayout) activity.findViewById(R.id.percent_table);
        return (Button) ((TableRow) table.getChildAt(row)).getChildAt(column);
    }

    private void tap(Button button, int times) {
        for (int i = 0; i < times; i++)
            button.performClick();
    }

    private void longPress(Button button, int times) {
        for (int i = 0; i < times; i++)
            button.performLongClick();
    }

    /**
     * Joins the three cells of row 2, which assumes exactly two parameter rows above it; with 3
     * plus and 1 minus this reads "3 1 75.0%".
     */
    private String totals() {
        return cell(2, 0).getText() + " " + cell(2, 1).getText() + " " + cell(2, 2).getText();
    }

    @Test
    public void startScreenListsSitesPersonsAndRoundsOfTheChosenSite() {
        int harbour = site("Harbour");
        int bridge = site("Bridge");
        int anna = person("Anna");
        int noise = parameter("Noise");
        round(harbour, anna, noise, 3, 1);
        round(harbour, anna, noise, 0, 0);
        round(bridge, anna, noise, 1, 2);

        tapSideMenu(R.string.START);

        assertEquals("START", MainActivity.toolbar.getTitle().toString());
        // Bridge sits at position 0 and Harbour at 1 although Harbour was stored first, so the
        // default selection is Bridge and picking position 1 later switches to Harbour.
        assertEquals(2, spinner(R.id.site_spinner).getCount());
        assertEquals("Bridge", spinner(R.id.site_spinner).getSelectedItem());
        assertEquals("Anna", spinner(R.id.person_spinner).getSelectedItem());
        ListView rounds = list(R.id.round_detail);
        assertEquals(1, rounds.getCount());
        // Bridge has one round with 1 plus and 2 minus: 1 / (1 + 2) = 33.3 %, shown after three
        // spaces.
        assertEquals(today() + "   33.3 %", shown(row(rounds, 0), R.id.row_name));

        pick(R.id.site_spinner, 1);
        rounds = list(R.id.round_detail);
        assertEquals(2, rounds.getCount());
        // Harbour's first round has 3 plus and 1 minus: 3 / 4 = 75.0 %. The second round has no
        // counts at all and is expected to show 0.0 % rather than failing on 0 / 0.
        assertEquals(today() + "   75.0 %", shown(row(rounds, 0), R.id.row_name));
        assertEquals(today() + "   0.0 %", shown(row(rounds, 1), R.id.row_name));
    }

    @Test
    public void plusButtonsAddASiteAndAPersonAndSelectThem() {
        site("Harbour");
        person("Anna");
        tapSideMenu(R.string.START);

        activity.findViewById(R.id.btn_add_site).performClick();
        // The site dialog has a name field and a number field; the number is stored as a String,
        // as the getNumber check below shows.
        Dialog dialog = dialog();
        type(dialog, R.id.site_name, "Airport");
        type(dialog, R.id.site_num, "3");
        press(dialog, R.id.save);
        activity.findViewById(R.id.btn_add_person).performClick();
        type(dialog(), R.id.value, "Bert");
        press(dialog(), R.id.save);

        assertEquals(2, spinner(R.id.site_spinner).getCount());
        assertEquals("Airport", spinner(R.id.site_spinner).getSelectedItem());
        assertEquals("3", db.GetSite("Airport").getNumber());
        assertEquals(2, spinner(R.id.person_spinner).getCount());
        assertEquals("Bert", spinner(R.id.person_spinner).getSelectedItem());
        // The newly selected site has no rounds, so the list under it is empty.
        assertEquals(0, list(R.id.round_detail).getCount());
    }

    @Test
    public void newRoundCountsMeasurementsAndShowsThemAgainWhenReopened() {
        site("Harbour");
        int bridge = site("Bridge");
        person("Anna");
        int bert = person("Bert");
        parameter("Scaffolding checks");
        parameter("Noise");
        tapSideMenu(R.string.START);
        // Position 1 is Bert, so the round started next belongs to him.
        pick(R.id.person_spinner, 1);

        // With a site, a person and parameters stored, Add starts a new round for the selected
        // site (Bridge, at position 0) and opens the measurement screen.
        tapToolbar(R.id.menu_percentage);

        assertTrue(screen("PERCENTAGE").isVisible());
        assertEquals("MEASUREMENT", MainActivity.toolbar.getTitle().toString());
        List<Round> rounds = db.GetRounds(bridge);
        assertEquals(1, rounds.size());
        assertEquals(bert, rounds.get(0).getPerson());
        List<Percentage> counts = db.GetRoundPercentages(rounds.get(0).getId());
        // The round gets one zeroed count row per stored parameter, two here.
        assertEquals(2, counts.size());
        assertEquals(0, counts.get(0).getPlus() + counts.get(0).getMinus() + counts.get(1).getPlus() + counts.get(1).getMinus());
        TableLayout table = (TableLayout) activity.findViewById(R.id.percent_table);
        assertEquals(3, table.getChildCount());
        // Parameters are listed by name, so Noise comes before Scaffolding checks. The label cuts
        // the name to 15 characters, adds three spaces, then the plus count.
        assertEquals("Noise   0", cell(0, 0).getText().toString());
        assertEquals("Scaffolding che   0", cell(1, 0).getText().toString());
        assertEquals("0 0 0.0%", totals());

        // A tap adds one and a long press takes one away. Scaffolding plus: 3 - 1 = 2. Noise
        // minus: 1, then two long presses, then 1 again; the expected "1" holds only if the long
        // presses stop at 0 instead of reaching -1. Noise plus: 1. Totals are 3 plus and 1 minus,
        // 75.0%.
        tap(cell(1, 0), 3);
        longPress(cell(1, 0), 1);
        tap(cell(0, 1), 1);
        longPress(cell(0, 1), 2);
        tap(cell(0, 1), 1);
        tap(cell(0, 0), 1);

        assertEquals("Scaffolding che   2", cell(1, 0).getText().toString());
        assertEquals("1", cell(0, 1).getText().toString());
        assertEquals("3 1 75.0%", totals());

        tapSideMenu(R.string.START);
        // Tapping the stored round reopens it, and the counts are read back from db, not kept in
        // the earlier views.
        tapRow(list(R.id.round_detail), 0);
        assertEquals("Noise   1", cell(0, 0).getText().toString());
        assertEquals("1", cell(0, 1).getText().toString());
        assertEquals("Scaffolding che   2", cell(1, 0).getText().toString());
        assertEquals("3 1 75.0%", totals());
    }

    @Test
    public void addWithNothingStoredOpensTheDialogsThenTheParameterScreen() {
        tapSideMenu(R.string.START);

        // No site is stored, so Add opens the site dialog instead of a round, and the saved site
        // becomes the selection.
        tapToolbar(R.id.menu_percentage);
        type(dialog(), R.id.site_name, "Harbour");
        press(dialog(), R.id.save);
        assertEquals("Harbour", db.GetSites().get(0).getName());
        assertEquals("Harbour", spinner(R.id.site_spinner).getSelectedItem());

        // A site now exists but no person, so the same button opens the person dialog.
        tapToolbar(R.id.menu_percentage);
        type(dialog(), R.id.value, "Anna");
        press(dialog(), R.id.save);
        assertEquals("Anna", db.GetPersons().get(0).getName());
        assertEquals("Anna", spinner(R.id.person_spinner).getSelectedItem());

        // With a site and a person but no parameter, Add opens the Parameter screen and the
        // round_id setting still reads 0, so no round was started.
        tapToolbar(R.id.menu_percentage);
        assertTrue(screen("PARAMETER") instanceof ParameterFragment);
        assertTrue(screen("PARAMETER").isVisible());
        assertEquals(0, SettingUtil.readIntSettings(activity, "round_id"));
    }

    @Test
    public void swipeAndTrashDeletesARoundWithItsWarningsAndCounts() {
        int harbour = site("Harbour");
        int anna = person("Anna");
        int noise = parameter("Noise");
        // Both rounds belong to Harbour; only the second one gets a warning, so the checks below
        // can tell a full delete from a partial one.
        int kept = round(harbour, anna, noise, 1, 0);
        int gone = round(harbour, anna, noise, 2, 2);
        Warning warning = new Warning();
        warning.setRound(gone);
        warning.setParamId(noise);
        warning.setPhoto(1);
        db.AddWarning(warning);
        tapSideMenu(R.string.START);

        // Row 1 is the second stored round, the one with the warning, and it is swiped open to
        // show its trash button.
        View row = swipeRow(list(R.id.round_detail), 1, true);
        tapTrash(row);

        assertEquals(1, list(R.id.round_detail).getCount());
        assertEquals(1, db.GetRounds(harbour).size());
        assertEquals(kept, db.GetRounds(harbour).get(0).getId());
        // Deleting a round also removes its count rows and warnings, while the other round keeps
        // its own count row.
        assertEquals(0, db.GetRoundPercentages(gone).size());
        assertEquals(0, db.GetWarnings(gone).size());
        assertEquals(1, db.GetRoundPercentages(kept).size());
    }
}
