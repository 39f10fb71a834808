package com.selnovel.selnovel;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovel.Model.MenuItem;
import com.selnovel.utils.Database;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity in Robolectric and drives it as a user does: side-menu rows, toolbar
 * items, list rows and the dialogs they open.
 */
public abstract class AppTest {

    protected MainActivity activity;
    protected Database db;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume. idle() then runs work
        // posted to the main looper, so each test starts on a settled home screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // A second Database on the activity's context, used to seed and read back what the app
        // stores.
        db = new Database(activity);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int resId) {
        return activity.getString(resId);
    }

    /** Taps the side-menu row labelled with the given string, in either of its two lists. */
    protected void tapSideMenu(int nameRes) {
        // fragment_list is searched before function_list, and the first row whose label matches is
        // tapped.
        for (int listId : new int[]{R.id.fragment_list, R.id.function_list}) {
            ListView list = (ListView) activity.findViewById(listId);
            for (int i = 0; i < list.getCount(); i++) {
                if (((MenuItem) list.getItemAtPosition(i)).getName().equals(text(nameRes))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    idle();
                    return;
                }
            }
        }
        // Reached only when neither list has a row with that label.
        fail("no side-menu row " + text(nameRes));
    }

    /** Taps a toolbar item, as its click reaches MainActivity's listener. */
    protected void tapToolbar(int itemId) {
        assertNotNull("toolbar item missing", MainActivity.toolbar.getMenu().findItem(itemId));
        // performIdentifierAction sends the click through the menu's callback, as a real tap
        // would.
        MainActivity.toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected Fragment screen(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected ListView list(int id) {
        ListView list = (ListView) activity.findViewById(id);
        assertNotNull(list);
        return list;
    }

    /** The on-screen view of a list row, laid out. */
    protected View row(ListView list, int position) {
        // Measuring and laying out at 1000 by 3000 pixels makes the list create its row views; the
        // height keeps every row of these short lists on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        // Child views are indexed from the first visible position, not from the adapter position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    protected void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Drags a finger across a row (right to left when rightToLeft) and lifts it; the list takes
     * the gesture as a click on that row, as on a device. A right-to-left drag starts left of
     * where an open row's trash panel lies.
     */
    protected View swipeRow(ListView list, int position, boolean rightToLeft) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        // A right-to-left drag goes from 700 to 100 and the other way from 200 to 800. Both cover
        // 600 of the row's 1000 pixels, with a move at the midpoint in between.
        float from = rightToLeft ? 700 : 200;
        float to = rightToLeft ? 100 : 800;
        touch(list, MotionEvent.ACTION_DOWN, from, y);
        touch(list, MotionEvent.ACTION_MOVE, (from + to) / 2, y);
        touch(list, MotionEvent.ACTION_MOVE, to, y);
        touch(list, MotionEvent.ACTION_UP, to, y);
        // Running the looper for a second lets delayed callbacks and animations started by the
        // gesture finish before the row is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row;
    }

    /** Holds a finger on a row for a second, dragged right to left first when swiped, and lifts it. */
    protected View holdRow(ListView list, int position, boolean swiped) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger goes down at 800 and, when swiped, moves 600 left to 200. The one-second wait
        // is held before the finger lifts, which exceeds the platform's long-press timeout.
        touch(list, MotionEvent.ACTION_DOWN, 800, y);
        touch(list, MotionEvent.ACTION_MOVE, swiped ? 200 : 800, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, MotionEvent.ACTION_UP, swiped ? 200 : 800, y);
        idle();
        return row;
    }

    /** Taps the red trash panel that a right-to-left swipe put on the row. */
    protected void tapTrash(View row) {
        RelativeLayout holder = (RelativeLayout) row.findViewById(R.id.btn_holder);
        // The trash panel is the holder's second child; a holder with one child has no panel open.
        assertEquals("no trash panel", 2, holder.getChildCount());
        holder.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. recycle() returns the event to the pool
        // only after dispatch has finished with it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected Dialog dialog() {
        // This is the most recently shown dialog, so after a press that opens another dialog, the
        // new one is returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    protected void type(Dialog dialog, int fieldId, String value) {
        ((EditText) dialog.findViewById(fieldId)).setText(value);
    }

    protected String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }
}
