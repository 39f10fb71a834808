package com.selnovel.selnovel;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.selnovel.Model.Site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The data lists of the side menu: add through the toolbar's dialog, edit by tapping a row,
 * delete by swipe and trash.
 */
@RunWith(RobolectricTestRunner.class)
public class DataListsTest extends AppTest {

    private List<String> siteNames() {
        List<String> names = new ArrayList<>();
        for (Site site : db.GetSites())
            names.add(site.getName());
        return names;
    }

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
        tapToolbar(R.id.menu_site_detail);
        type(dialog(), R.id.site_name, "Cancelled");
        press(dialog(), R.id.cancel);

        ListView list = list(R.id.site_detail);
        assertEquals(Arrays.asList("Bridge", "Harbour"), siteNames());
        assertEquals("Bridge", shown(row(list, 0), R.id.detail_container));
        assertEquals("7", shown(row(list, 0), R.id.foxit_btn));

        tapRow(list, 1);
        assertEquals("Harbour", ((android.widget.EditText) dialog().findViewById(R.id.site_name)).getText().toString());
        type(dialog(), R.id.site_name, "Airport");
        press(dialog(), R.id.save);
        list = list(R.id.site_detail);
        assertEquals(Arrays.asList("Airport", "Bridge"), siteNames());
        assertEquals("Airport", shown(row(list, 0), R.id.detail_container));

        View row = swipeRow(list, 1, true);
        tapTrash(row);
        assertEquals(Arrays.asList("Airport"), siteNames());
        assertEquals(1, list(R.id.site_detail).getCount());
    }
}
