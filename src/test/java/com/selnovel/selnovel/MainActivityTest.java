/*
 * Checks the state MainActivity starts in: both side-menu lists with their row labels, the home
 * screen shown under the "HOME" tag, and the toolbar title. Opening Site must then swap in
 * SiteFragment and show the toolbar item that adds a site.
 */
package com.selnovel.selnovel;

import android.widget.ListView;

import com.selnovel.Model.MenuItem;
import com.selnovel.fragments.SiteFragment;
import com.talrevex.fragments.FragmentDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: MainActivity shows the side menu and the home screen; a side-menu row opens its screen.
 * Run alone (mvn test -Dtest=MainActivityTest) it starts the app in its host.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Reads the MenuItem names from the adapter rather than from rendered views, so the list needs
     * no layout.
     */
    private List<String> rows(int listId) {
        ListView list = list(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((MenuItem) list.getItemAtPosition(i)).getName());
        return names;
    }

    @Test
    public void startShowsSideMenuAndHomeThenOpensAScreen() {
        assertFalse(MainActivity.ONE_COLUMN);
        assertEquals(Arrays.asList("Site", "Person", "Parameter", "Deviation", "Contact", "Location"), rows(R.id.fragment_list));
        assertEquals(Arrays.asList("Home", "Start"), rows(R.id.function_list));
        // The screen found by the "HOME" tag must be a FragmentDetail, and the toolbar title must
        // match that tag.
        assertTrue(screen("HOME") instanceof FragmentDetail);
        assertTrue(screen("HOME").isVisible());
        assertEquals("HOME", MainActivity.toolbar.getTitle().toString());

        tapSideMenu(R.string.SITE);

        assertTrue(screen("SITE") instanceof SiteFragment);
        assertTrue(screen("SITE").isVisible());
        assertEquals("SITE", MainActivity.toolbar.getTitle().toString());
        // This is the add-site item that DataListsTest drives through tapToolbar.
        assertTrue(MainActivity.toolbar.getMenu().findItem(R.id.menu_site_detail).isVisible());
    }
}
