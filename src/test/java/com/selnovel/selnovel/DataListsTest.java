/*
 * Exercises each side-menu data screen through the AppTest helpers. It checks the rows on screen
 * and what the Database returns after every add, rename, cancel and delete. Each test starts from
 * a fresh MainActivity and uses the inherited db to read results back. The private helpers build
 * on one another: addOne and addSite fill the toolbar's add dialog, shownNames and siteNames read
 * names back, and oneLineList runs the whole add, rename and delete cycle that most list tests
 * share. longPresses adds the long-press checks.
 */
package com.selnovel.selnovel;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data lists of the side menu: add through the toolbar's dialog, edit by tapping a row,
 * delete by swipe and trash.
 */
@RunWith(RobolectricTestRunner.class)
public class DataListsTest extends AppTest {

    /**
     * Returns names in the order GetSites gives them; the sites test expects name order, so
     * "Bridge" comes before "Harbour" although it was added second.
     */
    private List<String> siteNames() {
        List<String> names = new ArrayList<>();
        for (Site site : db.GetSites())
            names.add(site.getName());
        return names;
    }

    /**
     * Needs the Site screen to be open, since tapToolbar asserts that the add-site item exists.
     * Address, post code and post office are fixed, so only the name and number vary between
     * calls.
     */
    private void addSite(String name, String number) {
        tapToolbar(R.id.menu_site_detail);
        Dialog dialog = dialog();
        type(dialog, R.id.site_name, name);
        type(dialog, R.id.site_num, number);
        type(dialog, R.id.site_address, "Main street 1");
        type(dialog, R.id.site_post_code, "00100");
        type(dialog, R.id.site_post_office, "Helsinki");
        press(dialog, R.id.save);
    }

    @Test
    public void sites() {
        tapSideMenu(R.string.SITE);
        addSite("Harbour", "12");
        addSite("Bridge", "7");
        // A third dialog is filled in and then cancelled; the assertions below prove that
        // "Cancelled" reached neither the database nor the list.
        tapToolbar(R.id.menu_site_detail);
        type(dialog(), R.id.site_name, "Cancelled");
        press(dialog(), R.id.cancel);

        ListView list = list(R.id.site_detail);
        assertEquals(Arrays.asList("Bridge", "Harbour"), siteNames());
        assertEquals("Bridge", shown(row(list, 0), R.id.detail_container));
        // The row shows the site's number in the view with id foxit_btn, so "Bridge" shows "7".
        assertEquals("7", shown(row(list, 0), R.id.foxit_btn));

        // Row 1 is "Harbour" in name order, and its edit dialog must open with that name already
        // filled in.
        tapRow(list, 1);
        assertEquals("Harbour", ((android.widget.EditText) dialog().findViewById(R.id.site_name)).getText().toString());
        type(dialog(), R.id.site_name, "Airport");
        press(dialog(), R.id.save);
        // The list is looked up again after saving. "Airport" sorts before "Bridge", so the
        // renamed site moves from row 1 to row 0.
        list = list(R.id.site_detail);
        assertEquals(Arrays.asList("Airport", "Bridge"), siteNames());
        assertEquals("Airport", shown(row(list, 0), R.id.detail_container));

        longPresses(R.id.site_detail);
        // With the second row's panel open too, a swipe back on the first row hides its own panel.
        View first = swipeRow(list, 0, true);
        // Both rows now have their trash panels open; closing the first must leave it with only
        // its content child in btn_holder.
        swipeRow(list, 1, true);
        swipeRow(list, 0, false);
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.btn_holder)).getChildCount());
        swipeRow(list, 1, false);

        // Deleting row 1, which is "Bridge", needs no confirmation dialog here: the database and
        // the list drop straight to "Airport" alone.
        View row = swipeRow(list, 1, true);
        tapTrash(row);
        assertEquals(Arrays.asList("Airport"), siteNames());
        assertEquals(1, list(R.id.site_detail).getCount());
    }

    /**
     * A long press on the first row opens one edit dialog; held after a right-to-left swipe it
     * shows one trash panel, which a left-to-right swipe hides.
     */
    private void longPresses(int listId) {
        // The dialog count is taken first, so the +1 check counts only the dialog opened by the
        // hold. holdRow without a swipe keeps the finger still for a second, which the list takes
        // as a long press.
        int dialogs = ShadowDialog.getShownDialogs().size();
        holdRow(list(listId), 0, false);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Cancel closes the edit dialog so the next hold starts with no dialog on top.
        press(dialog(), R.id.cancel);
        // After a right-to-left drag and a hold, btn_holder has two children, the row content and
        // the trash panel. The same holder is then checked again after the closing swipe.
        ViewGroup holder = (ViewGroup) holdRow(list(listId), 0, true).findViewById(R.id.btn_holder);
        assertEquals(2, holder.getChildCount());
        swipeRow(list(listId), 0, false);
        assertEquals(1, holder.getChildCount());
    }

    /**
     * Reads the row_name text of each laid-out row, so it fails through row() if a row lies beyond
     * the 3000-pixel-tall layout.
     */
    private List<String> shownNames(int listId) {
        ListView list = list(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(shown(row(list, i), R.id.row_name));
        return names;
    }

    /**
     * The one-line dialogs share a single value field, so one helper serves persons, parameters,
     * deviations, contacts and locations.
     */
    private void addOne(int addItem, String name) {
        tapToolbar(addItem);
        type(dialog(), R.id.value, name);
        press(dialog(), R.id.save);
    }

    /**
     * A one-line list on screen: two items added (a third cancelled), the second renamed by a tap,
     * the second deleted by swipe and trash, confirmed in the NOTICE dialog when the list asks
     * (asks: its message, or 0). The list and the database are read back after each step.
     */
    private void oneLineList(int addItem, int listId, int asks, Supplier<List<String>> stored) {
        // "Beta" is added before "Alpha", but both the database and the screen are expected in
        // name order.
        addOne(addItem, "Beta");
        addOne(addItem, "Alpha");
        tapToolbar(addItem);
        type(dialog(), R.id.value, "Cancelled");
        press(dialog(), R.id.cancel);
        assertEquals(Arrays.asList("Alpha", "Beta"), stored.get());
        assertEquals(Arrays.asList("Alpha", "Beta"), shownNames(listId));

        // Row 1 is "Beta". Renamed to "Aaron", it sorts first, which gives ["Aaron", "Alpha"].
        tapRow(list(listId), 1);
        assertEquals("Beta", ((EditText) dialog().findViewById(R.id.value)).getText().toString());
        type(dialog(), R.id.value, "Aaron");
        press(dialog(), R.id.save);
        assertEquals(Arrays.asList("Aaron", "Alpha"), stored.get());
        assertEquals(Arrays.asList("Aaron", "Alpha"), shownNames(listId));

        // Row 1 is now "Alpha". When asks is 0, dialog() returns the last edit dialog, which must
        // already be closed, so a delete that raised no question leaves nothing showing.
        tapTrash(swipeRow(list(listId), 1, true));
        assertEquals(asks != 0, dialog().isShowing());
        if (asks != 0) {
            // The confirmation dialog reuses the topic and value ids, and pressing save confirms
            // the delete.
            assertEquals(text(R.string.NOTICE), shown(dialog().getWindow().getDecorView(), R.id.topic));
            assertEquals(text(asks), shown(dialog().getWindow().getDecorView(), R.id.value));
            press(dialog(), R.id.save);
        }
        assertEquals(Arrays.asList("Aaron"), stored.get());
        assertEquals(Arrays.asList("Aaron"), shownNames(listId));
    }

    @Test
    public void persons() {
        tapSideMenu(R.string.PERSON);
        // Persons are deleted without a confirmation, so asks is 0.
        oneLineList(R.id.menu_person_detail, R.id.person_detail, 0,
                () -> db.GetPersons().stream().map(Person::getName).collect(Collectors.toList()));

        // A right-to-left swipe shows the trash panel, a second one keeps that single panel, and a
        // left-to-right one hides it again.
        View row = swipeRow(list(R.id.person_detail), 0, true);
        swipeRow(list(R.id.person_detail), 0, true);
        // Whether the row was swiped once or twice, its back_button sits at x -250, so a second
        // swipe does not push it further. It returns to 0 once closed.
        assertEquals(-250, row.findViewById(R.id.back_button).getX(), 0);
        swipeRow(list(R.id.person_detail), 0, false);
        assertEquals(0, row.findViewById(R.id.back_button).getX(), 0);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.btn_holder)).getChildCount());
        assertEquals(Arrays.asList("Aaron"), shownNames(R.id.person_detail));
        longPresses(R.id.person_detail);
    }

    @Test
    public void parameters() {
        tapSideMenu(R.string.PARAMETER);
        // Deleting a parameter has to be confirmed with the REMOVE_PARAMETER_AND_RESET message.
        oneLineList(R.id.menu_parameter_detail, R.id.parameter_detail, R.string.REMOVE_PARAMETER_AND_RESET,
                () -> db.GetParameters().stream().map(Parameter::getName).collect(Collectors.toList()));
    }

    @Test
    public void deviationsOfTheChosenParameter() {
        // The parameters are stored before the Deviation screen opens, so its spinner lists them.
        // The spinner shows "Ladders" first, which matches name order.
        for (String name : new String[]{"Scaffolds", "Ladders"}) {
            Parameter parameter = new Parameter();
            parameter.setName(name);
            db.AddParameter(parameter);
        }
        int scaffolds = db.GetParameter("Scaffolds").getId();
        tapSideMenu(R.string.DEVIATION);
        Spinner spinner = (Spinner) screen("DEVIATION").getView().findViewById(R.id.parameter_spinner);
        assertEquals("Ladders", spinner.getSelectedItem());
        // Index 1 picks "Scaffolds"; idle lets the selection reload the list before deviations are
        // added under it.
        spinner.setSelection(1);
        idle();
        oneLineList(R.id.menu_deviation_detail, R.id.deviation_detail, 0,
                () -> db.GetDeviations(scaffolds).stream().map(Deviation::getName).collect(Collectors.toList()));
        longPresses(R.id.deviation_detail);
        // With the second row's strip open too, the first row's strip goes with its deviation.
        addOne(R.id.menu_deviation_detail, "Beam");
        View first = swipeRow(list(R.id.deviation_detail), 0, true);
        swipeRow(list(R.id.deviation_detail), 1, true);
        tapTrash(first);
        assertEquals(Arrays.asList("Beam"), shownNames(R.id.deviation_detail));
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.btn_holder)).getChildCount());

        // Index 0 is "Ladders", which has no deviations because every one was added under
        // "Scaffolds".
        spinner.setSelection(0);
        idle();
        assertEquals(0, list(R.id.deviation_detail).getCount());
    }

    @Test
    public void contacts() {
        tapSideMenu(R.string.CONTACT);
        oneLineList(R.id.menu_contact_detail, R.id.contact_detail, 0,
                () -> db.GetContacts().stream().map(Contact::getName).collect(Collectors.toList()));
    }

    @Test
    public void locations() {
        tapSideMenu(R.string.LOCATION);
        oneLineList(R.id.menu_location_detail, R.id.location_detail, 0,
                () -> db.GetLocations().stream().map(Location::getName).collect(Collectors.toList()));
        longPresses(R.id.location_detail);
    }

    @Test
    public void contactUsedInARoundIsDeletedWithItsRoundAfterNotice() {
        // A site, a person and a parameter are stored first. Start then creates a round each time
        // menu_percentage is tapped, so two passes give the two rounds asserted below.
        tapSideMenu(R.string.SITE);
        addSite("Harbour", "12");
        tapSideMenu(R.string.PERSON);
        addOne(R.id.menu_person_detail, "Anna");
        tapSideMenu(R.string.PARAMETER);
        addOne(R.id.menu_parameter_detail, "Ladders");
        for (int i = 0; i < 2; i++) {
            tapSideMenu(R.string.START);
            tapToolbar(R.id.menu_percentage);
        }
        int siteId = db.GetSites().get(0).getId();
        List<Round> rounds = db.GetRounds(siteId);
        assertEquals(2, rounds.size());

        tapSideMenu(R.string.CONTACT);
        addOne(R.id.menu_contact_detail, "Foreman");
        addOne(R.id.menu_contact_detail, "Electrician");
        // Two warnings of the first round name the foreman, one of the second the electrician.
        String[] named = {"Foreman", "Foreman", "Electrician"};
        // i / 2 maps warnings 0 and 1 to round 0 and warning 2 to round 1. setPhoto(1) gives each
        // warning a photo number.
        for (int i = 0; i < 3; i++) {
            Warning warning = new Warning();
            warning.setRound(rounds.get(i / 2).getId());
            warning.setContact(db.GetContact(named[i]).getId());
            warning.setPhoto(1);
            db.AddWarning(warning);
        }

        // "Electrician" sorts first, so row 1 is "Foreman". Deleting Foreman must remove round 0,
        // which only Foreman's warnings use, together with its warnings and percentages, while
        // round 1 and its one warning stay.
        tapTrash(swipeRow(list(R.id.contact_detail), 1, true));
        assertEquals(text(R.string.REMOVE_CONTACT_AND_ROUNDS), shown(dialog().getWindow().getDecorView(), R.id.value));
        press(dialog(), R.id.save);
        assertEquals(Arrays.asList("Electrician"), shownNames(R.id.contact_detail));
        assertEquals(1, db.GetContacts().size());
        assertEquals(1, db.GetRounds(siteId).size());
        assertEquals(rounds.get(1).getId(), db.GetRounds(siteId).get(0).getId());
        assertTrue(db.GetWarnings(rounds.get(0).getId()).isEmpty());
        assertTrue(db.GetRoundPercentages(rounds.get(0).getId()).isEmpty());
        assertEquals(1, db.GetWarnings(rounds.get(1).getId()).size());
    }
}
