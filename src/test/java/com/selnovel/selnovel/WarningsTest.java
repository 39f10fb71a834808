/*
 * Robolectric tests of the warning screen that starts from a round begun on the Start screen:
 * startRound seeds a site, a person and two parameters and opens the measurement table, and
 * openWarning taps a row's warning button. A camera is simulated by a fake capture activity in the
 * shadow package manager plus a JPEG written to the URI the app hands over, and a gallery by the
 * Gallery content provider. Stored photos are read back as i<number>.jpg from the files dir and
 * checked by the hue of chosen pixels. warnings() renders the current round's warnings from db
 * using the round_id setting, so it reflects whatever the app has written so far.
 */
package com.selnovel.selnovel;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnovel.Model.Contact;
import com.selnovel.Model.Deviation;
import com.selnovel.Model.Location;
import com.selnovel.Model.Parameter;
import com.selnovel.Model.Person;
import com.selnovel.Model.Site;
import com.selnovel.Model.Warning;
import com.selnovel.fragments.DrawFragment;
import com.selnovel.utils.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The warnings of a round: add one from a measurement row, give it a photo from the camera or the
 * gallery, remove or draw on the photo, and list, edit and delete a round's warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningsTest extends AppTest {

    /**
     * Set by startRound and read by storeChoices, so storeChoices must run after startRound.
     */
    private int ladders, scaffolds;

    /** Stores a site, a person and two parameters, then starts a round from the Start screen. */
    private void startRound() {
        Site site = new Site();
        site.setName("Harbour");
        db.AddSite(site);
        Person person = new Person();
        person.setName("Anna");
        db.AddPerson(person);
        // Ladders sorts before Scaffolds, so it is table row 0 and Scaffolds row 1, as
        // openWarning's indexes assume.
        ladders = parameter("Ladders");
        scaffolds = parameter("Scaffolds");
        // The site and person are stored before Start opens, so the Add button starts a round
        // instead of opening the site or person dialog.
        tapSideMenu(R.string.START);
        tapToolbar(R.id.menu_percentage);
    }

    /** Stores a location, a contact and a deviation for each parameter. */
    private void storeChoices() {
        location("Roof");
        contact("Foreman");
        deviation("Loose rung", ladders);
        deviation("Open edge", scaffolds);
    }

    private int parameter(String name) {
        Parameter p = new Parameter();
        p.setName(name);
        return db.AddParameter(p);
    }

    private void deviation(String name, int parameter) {
        Deviation d = new Deviation();
        d.setName(name);
        d.setParameter(parameter);
        db.AddDeviation(d);
    }

    private void location(String name) {
        Location l = new Location();
        l.setName(name);
        db.AddLocation(l);
    }

    private void contact(String name) {
        Contact c = new Contact();
        c.setName(name);
        db.AddContact(c);
    }

    /** Taps the yellow button of a measurement row (0 = Ladders, 1 = Scaffolds). */
    private void openWarning(int row) {
        TableLayout table = (TableLayout) activity.findViewById(R.id.percent_table);
        ((TableRow) table.getChildAt(row)).getChildAt(2).performClick();
        idle();
    }

    private List<String> items(int spinnerId) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++)
            items.add((String) spinner.getItemAtPosition(i));
        return items;
    }

    private void pick(int spinnerId, String name) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        // The name must be one of the spinner's items; otherwise indexOf gives -1.
        spinner.setSelection(items(spinnerId).indexOf(name));
        idle();
    }

    /** Adds a name through a "+" button's dialog, or the dialog that Save opened. */
    private void addInDialog(String name) {
        type(dialog(), R.id.value, name);
        press(dialog(), R.id.save);
    }

    /** The round's warnings as "parameter/deviation/location/contact/photo". */
    private List<String> warnings() {
        List<String> all = new ArrayList<>();
        // Each part is looked up by its stored id, so a warning whose deviation, location or
        // contact id has no row in db fails here. The last part is the raw photo number.
        for (Warning w : db.GetWarnings(SettingUtil.readIntSettings(activity, "round_id")))
            all.add(db.GetParameter(w.getParamId()).getName() + "/" + db.GetDeviation(w.getDeviation()).getName()
                    + "/" + db.GetLocation(w.getLocation()).getName() + "/" + db.GetContact(w.getContact()).getName()
                    + "/" + w.getPhoto());
        return all;
    }

    private void save() {
        tapToolbar(R.id.menu_warning_save);
    }

    /** A JPEG with a red top half and a blue bottom half, EXIF-tagged as taken rotated by 90 degrees. */
    private File shot(String name) throws Exception {
        // Fills the whole 400x300 picture blue, then clips to the top 150 rows and fills those
        // red, giving a red top half.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 400, 150);
        canvas.drawColor(Color.RED);
        File file = new File(activity.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation tag is written after the JPEG is saved, so the pixels themselves stay
        // unrotated and only a reader that honours the tag turns the picture upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    /** Two warnings of Ladders, each with a photo from the camera (i2.jpg, i3.jpg); the second is open. */
    private void twoPhotos() throws Exception {
        startRound();
        storeChoices();
        openWarning(0);
        takePhoto();
        save();
        openWarning(0);
        takePhoto();
    }

    /** Taps a picture button without access: only the permission request starts. */
    private void tapAsksForAccess(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // The only started activity is the permission request; the null after it shows that no
        // camera or picker intent followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** Taps the camera button and plays the camera: it writes a shot to the URI it was handed. */
    private void takePhoto() throws Exception {
        // The app will only start the camera if it has access, the device reports a camera, and
        // some activity answers ACTION_IMAGE_CAPTURE in the default category; all three are set up
        // here.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PackageManager pm = activity.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, filter);

        activity.findViewById(R.id.btn_add_picture).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.getAction());
        // The app decides where the photo goes and passes that URI in EXTRA_OUTPUT; the fake
        // camera writes the test JPEG there.
        Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Left open: closing a ParcelFileDescriptor needs reflection into java.io that Java 17 refuses.
        Files.copy(shot("shot.jpg").toPath(), activity.getContentResolver().openOutputStream(uri));
        // The result carries no data Intent, so the app must read the picture from the URI it
        // handed out.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The gallery's content provider: every image it lists is the file in path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it after the provider is created; it must be set before the
         * pick result arrives.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            // The row has a single value, so this works only for a one-column projection, and that
            // column gets the path whatever its name is.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    private File photoFile(int photo) {
        // Photo number n is the file i<n>.jpg in the app's files dir.
        return new File(activity.getFilesDir(), "i" + photo + ".jpg");
    }

    /** Red, green or blue: the strongest channel of a pixel. */
    private static String hue(int pixel) {
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        // Yellow is checked first: red and green both above 150. Otherwise the strongest channel
        // wins, so a JPEG-blurred red such as (240, 10, 8) gives "red" and black gives "blue".
        return r > 150 && g > 150 ? "yellow" : r > g && r > b ? "red" : g > b ? "green" : "blue";
    }

    /** The picture shown in the warning screen's image. */
    private Bitmap shownPhoto() {
        ImageView image = (ImageView) activity.findViewById(R.id.warning_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The cast assumes the image view holds a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void addWarning() {
        startRound();
        openWarning(0);
        // The label shows the parameter of the tapped row, here row 0, Ladders.
        assertEquals("Ladders", ((TextView) activity.findViewById(R.id.param_type)).getText().toString());
        // Nothing stored: each Save asks for a location, a contact, then a deviation.
        for (String name : new String[]{"Roof", "Foreman", "No railing"}) {
            save();
            assertTrue(screen("WARNING").isVisible());
            addInDialog(name);
        }
        // Once a location, a contact and a deviation exist, Save stores the warning and returns to
        // the measurement table.
        save();
        assertTrue(screen("PERCENTAGE").isVisible());

        location("Yard");
        contact("Guard");
        deviation("Loose rung", ladders);
        deviation("Open edge", scaffolds);
        openWarning(0);
        // Only deviations of Ladders are offered, so Open edge of Scaffolds is absent. Items are
        // in name order, so Loose rung comes first although it was added later.
        assertEquals(Arrays.asList("Loose rung", "No railing"), items(R.id.deviation_spinner));
        assertEquals(Arrays.asList("Roof", "Yard"), items(R.id.location_spinner));
        assertEquals(Arrays.asList("Foreman", "Guard"), items(R.id.contact_spinner));
        activity.findViewById(R.id.btn_add_location).performClick();
        addInDialog("Stairs");
        assertEquals("Stairs", ((Spinner) activity.findViewById(R.id.location_spinner)).getSelectedItem());
        pick(R.id.contact_spinner, "Guard");
        pick(R.id.deviation_spinner, "Loose rung");
        save();

        assertTrue(screen("PERCENTAGE").isVisible());
        // Neither warning took a picture, and both are stored with photo number 1.
        assertEquals(Arrays.asList("Ladders/No railing/Roof/Foreman/1", "Ladders/Loose rung/Stairs/Guard/1"), warnings());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromCamera() throws Exception {
        startRound();
        storeChoices();
        openWarning(0);
        // The first warning is saved with the default choices and photo 1, so the camera photo
        // becomes number 2.
        save();
        openWarning(1);
        // Without camera access the tap asks for it and neither the camera nor a placeholder follows.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        tapAsksForAccess(R.id.btn_add_picture);
        assertFalse(photoFile(2).exists());
        takePhoto();

        // Turned upright by its EXIF tag (red top half to the right), scaled to 1216x912, shown.
        Bitmap shown = shownPhoto();
        Bitmap stored = BitmapFactory.decodeFile(photoFile(2).getPath());
        for (Bitmap b : new Bitmap[]{shown, stored}) {
            assertEquals(1216, b.getWidth());
            assertEquals(912, b.getHeight());
            // At mid height, x 300 lies in the left half and x 900 in the right half; blue on the
            // left and red on the right means the red top of the source was turned to the right.
            assertEquals("blue", hue(b.getPixel(300, 456)));
            assertEquals("red", hue(b.getPixel(900, 456)));
        }
        save();
        assertTrue(screen("PERCENTAGE").isVisible());
        // The Scaffolds warning points at photo 2, the file checked above.
        assertEquals(Arrays.asList("Ladders/Loose rung/Roof/Foreman/1", "Scaffolds/Open edge/Roof/Foreman/2"), warnings());
        // A warning of parameter 2 was open: the side menu's Parameter still shows the list.
        tapSideMenu(R.string.PARAMETER);
        assertTrue(screen("PARAMETER").isVisible());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFromGallery() throws Exception {
        startRound();
        storeChoices();
        openWarning(0);
        save();
        openWarning(0);
        // Without storage access the tap asks for it and the picker waits for a tap after the grant.
        tapAsksForAccess(R.id.btn_select_picture);
        // Granting access does not start the picker by itself; the button is tapped again below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A cancelled pick leaves no placeholder as the warning's photo.
        activity.findViewById(R.id.btn_select_picture).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(photoFile(2).exists());
        // Two entries while the second warning is still open show it is already stored in db
        // before Save.
        assertEquals(Arrays.asList("Ladders/Loose rung/Roof/Foreman/1", "Ladders/Loose rung/Roof/Foreman/1"), warnings());

        activity.findViewById(R.id.btn_select_picture).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, intent.getAction());
        // Registered under the authority "gallery", which the result URI below uses, so the app's
        // lookup of the picked image reaches Gallery.query.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.path = shot("picked.jpg").getPath();
        // The picked image's id in the URI does not matter, since Gallery answers every query with
        // the same path.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));
        idle();

        Bitmap stored = BitmapFactory.decodeFile(photoFile(2).getPath());
        for (Bitmap b : new Bitmap[]{shownPhoto(), stored}) {
            assertEquals(1216, b.getWidth());
            // The gallery picture goes through the same EXIF turn and scaling as the camera photo:
            // 1216 wide, with red on the right.
            assertEquals("red", hue(b.getPixel(900, 456)));
        }
        save();
        assertEquals(Arrays.asList("Ladders/Loose rung/Roof/Foreman/1", "Ladders/Loose rung/Roof/Foreman/2"), warnings());
    }

    @Test
    public void removePhoto() throws Exception {
        twoPhotos();
        // i3.jpg belongs to the open second warning; i2.jpg belongs to the first, which is already
        // saved.
        assertTrue(photoFile(3).exists());

        activity.findViewById(R.id.btn_remove_picture).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.warning_image).getVisibility());
        // Only the open warning goes back to photo 1 and loses its file; the saved first warning
        // keeps photo 2 and i2.jpg.
        assertEquals(Arrays.asList("Ladders/Loose rung/Roof/Foreman/2", "Ladders/Loose rung/Roof/Foreman/1"), warnings());
        assertFalse(photoFile(3).exists());
        assertTrue(photoFile(2).exists());
    }

    /** Renders a view as the screen shows it. */
    private Bitmap render(View view) {
        // Uses the view's laid-out size, so the view must have been measured with a nonzero width
        // and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws a line with a finger across the picture, at a quarter of its height. */
    private void stroke(View view) {
        // The line runs from 10% to 90% of the width at a quarter of the height, so the point at a
        // quarter of the width and a quarter of the height lies on it.
        float y = view.getHeight() / 4f;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1f, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.9f, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.9f, y);
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawOnPhoto() throws Exception {
        twoPhotos();
        // A stroke left with Back is gone when the photo is opened for drawing again.
        activity.findViewById(R.id.btn_edit_picture).performClick();
        idle();
        stroke(activity.findViewById(R.id.warning_image));
        tapToolbar(R.id.menu_back_draw);
        activity.findViewById(R.id.btn_edit_picture).performClick();
        idle();
        assertTrue(screen("DRAW").isVisible());
        View picture = activity.findViewById(R.id.warning_image);
        int x = picture.getWidth() / 4, y = picture.getHeight() / 4;
        // With no stroke kept, the point shows the photo itself, whose left half is blue.
        assertEquals("blue", hue(render(picture).getPixel(x, y)));

        List<Integer> colours = new ArrayList<>();
        // Each tap moves to the next colour: red, green, black and yellow, then red again after
        // the fourth.
        for (int i = 0; i < 5; i++) {
            tapToolbar(R.id.menu_draw_color);
            colours.add(DrawFragment.colorCode);
        }
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLACK, Color.YELLOW, Color.RED), colours);
        stroke(picture);
        assertEquals("red", hue(render(picture).getPixel(x, y)));
        // Clearing removes the red stroke, so the point shows the blue photo again.
        tapToolbar(R.id.menu_draw_clear);
        assertEquals("blue", hue(render(picture).getPixel(x, y)));

        // Two taps after the clear are expected to give green, the cycle's second colour, as at
        // its start.
        tapToolbar(R.id.menu_draw_color);
        tapToolbar(R.id.menu_draw_color);
        stroke(picture);
        assertEquals("green", hue(render(picture).getPixel(x, y)));
        tapToolbar(R.id.menu_draw_save);
        assertTrue(screen("WARNING").isVisible());
        // The drawing is saved over the open warning's photo, i3.jpg, at its 1216x912 size. Pixel
        // (304, 228) is a quarter of each side and lies on the stroke, while (304, 600) lies below
        // it.
        Bitmap drawn = BitmapFactory.decodeFile(photoFile(3).getPath());
        assertEquals("green", hue(drawn.getPixel(304, 228)));
        assertEquals("blue", hue(drawn.getPixel(304, 600)));
        // The first warning's photo is not touched by drawing on the second.
        assertEquals("blue", hue(BitmapFactory.decodeFile(photoFile(2).getPath()).getPixel(304, 228)));
    }

    @Test
    public void roundWarnings() throws Exception {
        startRound();
        storeChoices();
        location("Yard");
        contact("Guard");
        openWarning(0);
        save();
        openWarning(1);
        takePhoto();
        save();

        tapToolbar(R.id.menu_view_all);
        ListView list = list(R.id.warnings_detail);
        assertEquals(2, list.getCount());
        View row = row(list, 1);
        // Row 1 is the Scaffolds warning; its parameter, deviation, location and contact are read
        // from the four views the row layout uses for them.
        assertEquals(Arrays.asList("Scaffolds", "Open edge", "Roof", "Foreman"), Arrays.asList(shown(row, R.id.deviation_spinner),
                shown(row, R.id.snackbar_action), shown(row, R.id.warning_image), shown(row, R.id.toolbar)));
        // The view is visible on the row whose warning has a photo from the camera and hidden on
        // the row without one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.design_menu_item_text).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.design_menu_item_text).getVisibility());

        // Tapping a row reopens that warning with its stored choices selected.
        tapRow(list, 0);
        assertEquals("Roof", ((Spinner) activity.findViewById(R.id.location_spinner)).getSelectedItem());
        pick(R.id.location_spinner, "Yard");
        pick(R.id.contact_spinner, "Guard");
        save();
        assertTrue(screen("PERCENTAGE").isVisible());
        // Saving an edited warning updates it in place: there are still two entries, and only the
        // first one changed.
        assertEquals(Arrays.asList("Ladders/Loose rung/Yard/Guard/1", "Scaffolds/Open edge/Roof/Foreman/2"), warnings());

        tapToolbar(R.id.menu_view_all);
        tapTrash(swipeRow(list(R.id.warnings_detail), 1, true));
        assertEquals(Arrays.asList("Ladders/Loose rung/Yard/Guard/1"), warnings());
        assertEquals(1, list(R.id.warnings_detail).getCount());
    }

    @Test
    public void trashScrolledOntoAnotherRowDeletesTheWarningThatRowShows() {
        startRound();
        storeChoices();
        openWarning(0);
        save();
        int round = SettingUtil.readIntSettings(activity, "round_id");
        // Nineteen more warnings are stored from the first one, giving 20. The check on ids below
        // shows each gets a new, larger id.
        for (int i = 0; i < 19; i++)
            db.AddWarning(db.GetWarnings(round).get(0));
        tapToolbar(R.id.menu_view_all);
        ListView list = list(R.id.warnings_detail);
        // Row 0's view is kept with its trash button open.
        View row = swipeRow(list, 0, true);
        // Scrolled to the end, the first row's view with its open trash shows a later warning.
        list.setSelection(19);
        idle();
        row(list, 19);
        // The kept view's current position gives the warning it shows now, no longer the first
        // one.
        Warning shown = (Warning) list.getItemAtPosition(list.getPositionForView(row));
        assertTrue(shown.getId() > db.GetWarnings(round).get(0).getId());
        tapTrash(row);
        List<Integer> left = new ArrayList<>();
        for (Warning w : db.GetWarnings(round))
            left.add(w.getId());
        // Exactly one warning is gone, and it is the one the kept view showed, not the one that
        // was swiped.
        assertEquals(19, left.size());
        assertFalse(left.contains(shown.getId()));
    }
}
