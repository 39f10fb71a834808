/*
 * Tests the Print screen against a round that print() stores straight into the database. The
 * report file is opened with PDFBox, and the intents the screen starts are caught through
 * Robolectric shadows. Owned purchases are set on IabHelper before print(), and ownNothing resets
 * them and FileProvider after each test. The round field links print(), reprintedText and
 * reportUri, since the report is named after the round id.
 */
package com.selnovel.selnovel;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Percentage;
import com.selnovel.Model.Person;
import com.selnovel.Model.Round;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;
import com.selnovel.billingUtils.IabHelper;
import com.selnovel.billingUtils.Purchase;
import com.selnovel.utils.PrintUtil;
import com.selnovel.utils.SettingUtil;
import com.talrevex.utils.TimeUtil;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Print screen: the PDF report it writes, viewing and sending it when prints are paid for,
 * buying prints when they are not, and going back to the round.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest extends AppTest {

    /**
     * Set by print(); report_<round>.pdf and its content Uri are both built from it.
     */
    private int round;

    /** Also forgets FileProvider's roots, which it keeps statically: each test has its own cache dir. */
    @After
    public void ownNothing() throws Exception {
        // Called with no purchases, so a test that sets none starts unpaid.
        IabHelper.setOwnedPurchases();
        // getDeclaredField throws if the field is absent, which fails the teardown instead of
        // silently keeping old roots.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Stores a round at site "Harbour" with two parameters and a warning for each, the second
     * with a photo, then opens the Print screen from the round's measurement screen.
     */
    private void print() throws Exception {
        Site site = new Site();
        site.setName("Harbour");
        site.setNumber("12");
        site.setAddress("Main street 1");
        site.setPostCode("00100");
        site.setPostOffice("Helsinki");
        Person person = new Person();
        person.setName("Anna Häkkinen");
        // AddPerson and AddSite return the ids the Round is built from, and AddRound returns the
        // round's own id.
        round = db.AddRound(new Round(db.AddPerson(person), db.AddSite(site)));
        // Each row holds the parameter, plus count, minus count, deviation, location and contact.
        // The totals are 7+3=10 and 1+2=3, and 10/13 gives the 76.9% that printWritesReport
        // expects.
        String[][] rows = {{"Scaffolding", "7", "1", "Loose plank", "Stairway", "Builder Oy"},
                {"Fall protection", "3", "2", "Missing rail", "Roof", "Lift Ltd"}};
        for (int i = 0; i < rows.length; i++) {
            Parameter parameter = new Parameter();
            parameter.setName(rows[i][0]);
            int parameterId = db.AddParameter(parameter);
            Percentage count = new Percentage();
            count.setRound(round);
            count.setParameter(parameterId);
            count.setPlus(Integer.parseInt(rows[i][1]));
            count.setMinus(Integer.parseInt(rows[i][2]));
            db.AddPercentage(count);
            Deviation deviation = new Deviation();
            deviation.setName(rows[i][3]);
            deviation.setParameter(parameterId);
            Location location = new Location();
            location.setName(rows[i][4]);
            Contact contact = new Contact();
            contact.setName(rows[i][5]);
            Warning warning = new Warning();
            warning.setRound(round);
            warning.setParamId(parameterId);
            warning.setDeviation(db.AddDeviation(deviation));
            warning.setLocation(db.AddLocation(location));
            warning.setContact(db.AddContact(contact));
            // Only the second warning has a photo, number 2, which matches the i2.jpg written
            // below.
            warning.setPhoto(i == 0 ? 0 : 2);
            db.AddWarning(warning);
        }
        // A 1216 by 912 picture, whose width printWritesReport later finds unchanged in the PDF.
        BufferedImage photo = new BufferedImage(1216, 912, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 1216, 912);
        g.setColor(Color.BLUE);
        g.fillOval(300, 200, 600, 500);
        g.dispose();
        ImageIO.write(photo, "jpg", new File(activity.getFilesDir(), "i2.jpg"));

        // The Start list holds only this round, so row 0 opens its measurement screen, where
        // menu_print is offered.
        tapSideMenu(R.string.START);
        tapRow(list(R.id.round_detail), 0);
        tapToolbar(R.id.menu_print);
        assertTrue(screen("PRINT").isVisible());
    }

    /** Goes back to the round and prints again, then reads the report's text in reading order. */
    private String reprintedText() throws Exception {
        // Going back and printing again rewrites the report, so changes made to the database after
        // print() show up in it.
        tapToolbar(R.id.menu_back_print);
        tapToolbar(R.id.menu_print);
        try (PDDocument doc = PDDocument.load(new File(activity.getFilesDir(), "report_" + round + ".pdf"))) {
            PDFTextStripper stripper = new PDFTextStripper();
            // Without sorting by position, a row's cells might not come out on one line, and
            // checks such as "Scaffolding 7 1" would fail.
            stripper.setSortByPosition(true);
            return stripper.getText(doc);
        }
    }

    private Uri reportUri() {
        return Uri.parse("content://com.selnovel.utils.PrintFragment/reports/report_" + round + ".pdf");
    }

    /**
     * The menu must have exactly these items: the size check rejects extras, and each findItem
     * rejects a missing item.
     */
    private void assertToolbar(int... ids) {
        Menu menu = MainActivity.toolbar.getMenu();
        assertEquals(ids.length, menu.size());
        for (int id : ids)
            assertNotNull(menu.findItem(id));
    }

    private String printsLeft() {
        return ((TextView) activity.findViewById(R.id.prints_left)).getText().toString();
    }

    /** A comma-decimal phone, as in Finland: the report's positions still parse. */
    @Test
    @Config(qualifiers = "fi")
    public void printWritesReport() throws Exception {
        print();
        File pdf = new File(activity.getFilesDir(), "report_" + round + ".pdf");
        // The report is written to the files dir and to the cache dir, and the two copies must be
        // byte for byte the same.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()),
                Files.readAllBytes(new File(activity.getCacheDir(), pdf.getName()).toPath()));
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            String text = stripper.getText(doc);
            // The date line is built with the same TimeUtil call at test time, so it tracks the
            // locale set by @Config.
            String date = "Date " + TimeUtil.GetLongFormatDate(new Date(), activity) + "\n";
            for (String line : new String[]{"Construction site Harbour\n", "Number 12\n", "Person Anna Häkkinen\n",
                    date, "Scaffolding 7 1\n", "Fall protection 3 2\n", "Total 10 3\n", "=76,9%\n",
                    "Address Main street 1, 00100 Helsinki\n", "No. Deviation Location Contact Fixed\n",
                    "1 Loose plank Stairway Builder Oy\n", "2 Missing rail Roof Lift Ltd\n"})
                assertTrue(line, text.contains(line));
            // The checks read page 0's resources by their names: the image's width and stream
            // length, and that the named font is embedded and undamaged.
            PDResources first = doc.getPage(0).getResources();
            PDImageXObject logo = (PDImageXObject) first.getXObject(COSName.getPDFName("Im0"));
            assertEquals(234, logo.getImage().getWidth());
            assertEquals(4421, logo.getCOSObject().getInt(COSName.LENGTH));
            PDFont font = first.getFont(COSName.getPDFName("F141"));
            assertTrue(font.isEmbedded() && !font.isDamaged());
            // Page index 2 carries the photo at its full 1216-pixel width.
            PDResources photos = doc.getPage(2).getResources();
            assertEquals(1216, ((PDImageXObject) photos.getXObject(COSName.getPDFName("Im2"))).getImage().getWidth());
        }
    }

    /** 23 warnings take two landscape pages: those after the page break are printed too. */
    @Test
    public void warningsPastAPageBreakArePrinted() throws Exception {
        print();
        // The 21 copies of the first warning plus the 2 stored give 23 numbered rows. Copies 3 to
        // 23 all repeat warning 1's text, and each must appear after the page break too.
        Warning first = db.GetWarnings(round).get(0);
        for (int i = 0; i < 21; i++)
            db.AddWarning(first);
        String text = reprintedText();
        for (int i = 3; i <= 23; i++)
            assertTrue(i + "", text.contains("\n" + i + " Loose plank Stairway Builder Oy\n"));
    }

    /** A long parameter name gets a row of its own height; a word longer than its column is broken, not dropped. */
    @Test
    public void longTextWrapsInTheReport() throws Exception {
        print();
        Warning first = db.GetWarnings(round).get(0);
        Parameter parameter = db.GetParameter(first.getParamId());
        parameter.setName("Scaffolding: guard rails, toe boards and ladders are fixed, inspected and tagged before their daily use.");
        db.UpdateParameter(parameter);
        Contact contact = db.GetContact(first.getContact());
        contact.setName("Turvallisuuskoordinaattori");
        db.UpdateContact(contact);
        // "Fall protection 3 2" still on its own line shows that the tall first row does not
        // overlap the next one. The contact splits into "Turvallisuuskoordinaa" and "ttori".
        String text = reprintedText();
        for (String line : new String[]{"\nFall protection 3 2\n", "daily use.\n", "Turvallisuuskoordinaa\n", "\nttori\n"})
            assertTrue(line, text.contains(line));
        assertEquals("00a30084", PrintUtil.AddCharacter("\u00a1\u00a2"));
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        print();
        // With no purchase the prints_left label shows NOT_LICENSED, and only the purchase and
        // back items are offered.
        assertEquals(text(R.string.NOT_LICENSED), printsLeft());
        assertToolbar(R.id.menu_purchase, R.id.menu_back_print);
        tapToolbar(R.id.menu_purchase);
        Dialog ask = dialog();
        assertEquals(text(R.string.BUY_PRINTS), shown(ask.getWindow().getDecorView(), R.id.topic));
        // Confirming the BUY_PRINTS dialog starts a purchase, and its failure shows an error
        // dialog whose message starts with "Error: Error purchasing".
        press(ask, R.id.save);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(shown(error.getWindow().getDecorView(), android.R.id.message).startsWith("Error: Error purchasing"));
    }

    /** A subscription found in the inventory that no longer renews buys nothing. */
    @Test
    public void lapsedSubscriptionIsNotLicensed() throws Exception {
        IabHelper.setOwnedPurchases(new Purchase("10_prints", false));
        print();
        assertEquals(text(R.string.NOT_LICENSED), printsLeft());
        assertToolbar(R.id.menu_purchase, R.id.menu_back_print);
    }

    @Test
    public void paidViewsPdf() throws Exception {
        IabHelper.setOwnedPurchases(new Purchase("10_prints", true));
        print();
        assertEquals(text(R.string.LICENSED), printsLeft());
        assertToolbar(R.id.menu_purchase, R.id.menu_view_pdf, R.id.menu_back_print, R.id.menu_send_email);
        // With checkActivities on, starting an intent that nothing resolves fails, so the first
        // tap must show the INSTALL_PDF dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        tapToolbar(R.id.menu_view_pdf);
        Dialog noViewer = dialog();
        assertEquals(text(R.string.INSTALL_PDF), shadowOf((android.app.AlertDialog) noViewer).getTitle().toString());
        noViewer.dismiss();

        // A viewer is registered for ACTION_VIEW on the report's Uri and PDF type, so the second
        // tap starts the intent. It must also grant read permission on that Uri.
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(reportUri(), "application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.xodo.pdf.reader";
        viewer.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, viewer);
        tapToolbar(R.id.menu_view_pdf);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/pdf", started.getType());
        assertEquals(reportUri(), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void paidSendsPdf() throws Exception {
        IabHelper.setOwnedPurchases(new Purchase("10_prints", true));
        print();
        tapToolbar(R.id.menu_send_email);
        // Sending is wrapped in a chooser; the inner intent's EXTRA_STREAM must hold exactly the
        // report's Uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> stream = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(reportUri()), stream);
    }

    @Test
    public void backReturnsToRound() throws Exception {
        print();
        tapToolbar(R.id.menu_back_print);
        // Back returns to the round's PERCENTAGE screen with "round_id" still set to this round,
        // and the toolbar offers print and view all again.
        assertTrue(screen("PERCENTAGE").isVisible());
        assertEquals(round, SettingUtil.readIntSettings(activity, "round_id"));
        assertEquals(3, ((TableLayout) activity.findViewById(R.id.percent_table)).getChildCount());
        assertToolbar(R.id.menu_print, R.id.menu_view_all);
    }
}
