/*
 * Drives the app's toolbar menu and screen switching through static helpers that all share
 * MainActivity.toolbar and the MainActivity.ONE_COLUMN layout flag. A clicked menu id goes to
 * CheckIdLinks, which hands it to the one Menu handler for that id. Navigation handlers choose a
 * target fragment, often by reading and clearing "from", "parameter_id" and similar int settings
 * through SettingUtil, rebuild the toolbar with an Update method, then swap the fragment in
 * through FinishFragment under a string tag. Action handlers look that tag up again and call the
 * fragment only when it is visible, so each screen's tag must match in both places.
 */
package com.selnovel.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.selnovel.Model.Warning;
import com.selnovel.fragments.ContactFragment;
import com.selnovel.fragments.DeviationFragment;
import com.selnovel.fragments.DrawFragment;
import com.talrevex.fragments.FragmentDetail;
import com.selnovel.fragments.FragmentList;
import com.selnovel.fragments.LocationFragment;
import com.selnovel.fragments.ParameterFragment;
import com.selnovel.fragments.PercentageFragment;
import com.selnovel.fragments.PersonFragment;
import com.selnovel.fragments.PrintFragment;
import com.selnovel.fragments.RoundWarningsFragment;
import com.selnovel.fragments.SiteFragment;
import com.selnovel.fragments.StartRoundFragment;
import com.selnovel.fragments.WarningFragment;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

/**
 * All members are static and the class keeps no fields of its own; every Update method
 * dereferences MainActivity.toolbar, so that toolbar must be set before any of them runs.
 */
public class LinkUtil {


    /**
     * Replaces the whole toolbar menu with four drawing actions and an empty title. Every item
     * uses SHOW_AS_ACTION_ALWAYS, so all four stay in the bar rather than the overflow, and the
     * order values 10 to 40 fix their left-to-right order.
     */
    public static void UpdateDrawMenu(int color) {
        MainActivity.toolbar.setTitle("");

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();

        item = menu.add(Menu.NONE, R.id.menu_draw_color,10,"");
        // Yellow is the default icon and is overwritten only when color exactly equals Color.RED,
        // Color.BLACK or Color.GREEN; any other int, for example Color.BLUE, keeps the yellow
        // button.
        item.setIcon(R.mipmap.btn_yellow);
            if (color == Color.RED)
                item.setIcon(R.mipmap.btn_red);
            else if (color == Color.BLACK)
                item.setIcon(R.mipmap.btn_black);
            else if (color == Color.GREEN)
                item.setIcon(R.mipmap.btn_green);

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        // The clear item gets no icon, so it shows its CLEAR text instead.
        item = menu.add(Menu.NONE, R.id.menu_draw_clear,20,R.string.CLEAR);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item = menu.add(Menu.NONE, R.id.menu_draw_save,30,R.string.SAVE);
        item.setIcon(R.mipmap.save_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item = menu.add(Menu.NONE, R.id.menu_back_draw,40,R.string.GO_BACK);
        item.setIcon(R.mipmap.back_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Toolbar for the print-purchase screen, with an uppercased title and a lone back item.
     * CheckIdLinks has no branch for menu_back_licence, so it returns false for that id.
     */
    public static void UpdateMenuLicence(Context context) {
        String title = context.getString(R.string.BUY_PRINTS).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        item = menu.add(Menu.NONE, R.id.menu_back_licence,10,R.string.GO_BACK);
        item.setIcon(R.mipmap.back_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Save sits before back because of the order values 10 and 20. CheckIdLinks routes the save id
     * to MenuWarningSave and the back id to MenuBackWarning, and both act only on a visible
     * "WARNING" fragment.
     */
    public static void UpdateMenuWarning(Context context) {
        String title = context.getString(R.string.WARNING).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();

        item = menu.add(Menu.NONE, R.id.menu_warning_save,10,R.string.SAVE);
        item.setIcon(R.mipmap.save_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(Menu.NONE, R.id.menu_back_warning,20,R.string.GO_BACK);
        item.setIcon(R.mipmap.back_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * The single back item carries menu_back_view_all, which MenuBackViewAll turns into
     * RoundWarningsFragment.GoBack when that screen is visible.
     */
    public static void UpdateMenuViewAll(Context context) {
        String title = context.getString(R.string.DEVIATIONS).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        item = menu.add(Menu.NONE, R.id.menu_back_view_all,10,R.string.GO_BACK);
        item.setIcon(R.mipmap.back_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Generic save-plus-back toolbar: the caller picks the title resource and both item ids, so
     * the same layout can route to different handlers. The warning branches below pass
     * menu_percentage as the back id, so pressing back on the warning screen goes through
     * MenuPercentage.
     */
    public static void UpdateMenuSaveBack(int titleStringResId, int saveItemId, int backItemId, Context context) {
        String title = context.getString(titleStringResId).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        item = menu.add(Menu.NONE, saveItemId,10,R.string.SAVE);
        item.setIcon(R.mipmap.save_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(Menu.NONE, backItemId,20,R.string.GO_BACK);
        item.setIcon(R.mipmap.back_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Toolbar with a single ADD item whose id the caller supplies. Each list screen passes its own
     * detail id, so an add press reaches the matching handler; for example, menu_parameter_detail
     * leads to MenuParameterDetail and then ParameterFragment.AddParameter.
     */
    public static void UpdateMenuAdd(int titleStringResId, int itemId, Context context) {
        String title = context.getString(titleStringResId).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem item = menu.add(Menu.NONE, itemId,10,R.string.ADD);
        item.setIcon(R.mipmap.add_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * The ADD item reuses menu_percentage rather than a start-specific id. MenuPercentage then
     * finds the visible "START" fragment and calls AddNew instead of opening a new screen.
     */
    public static void UpdateMenuStartMenu(Context context) {
        String title = context.getString(R.string.START).toUpperCase();
        MainActivity.toolbar.setTitle(title);
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem item = menu.add(Menu.NONE, R.id.menu_percentage,10,R.string.ADD);
        item.setIcon(R.mipmap.add_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * CheckIdLinks routes both items to the "PERCENTAGE" fragment: menu_print to Print and
     * menu_view_all to ViewAll. The second item has no icon, so it shows its text.
     */
    public static void UpdateMenuPercentage(Context context) {
        String title = context.getString(R.string.MEASUREMENT).toUpperCase();
        MainActivity.toolbar.setTitle(title);

        MenuItem item;
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        item = menu.add(Menu.NONE, R.id.menu_print,10,R.string.PRINT);
        item.setIcon(R.mipmap.print_icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        item = menu.add(Menu.NONE, R.id.menu_view_all,20,R.string.DEVIATIONS);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Like every Menu handler here, returns true only when id matches its own menu id, and then
     * treats the click as handled whatever follows. The toolbar is rebuilt before the transaction
     * is committed.
     */
    public static boolean MenuStart(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_start) {
            result = true;
            Fragment fragment = new StartRoundFragment();
            UpdateMenuStartMenu(context);
            FinishFragment(fragment, fragmentManager, "START");
        }
        return result;
    }

    /**
     * If the start-round screen is showing, AddNew picks the next screen itself (the new round, or
     * the add dialog or parameter screen it needs first); otherwise the stored round is opened.
     */
    public static boolean MenuPercentage(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_percentage) {

            StartRoundFragment startRoundFragment = (StartRoundFragment)
                    fragmentManager.findFragmentByTag("START");
            // Because of the isVisible check, a START fragment that the manager still holds but
            // that is off screen does not take the click; the press then opens the measurement
            // screen instead.
            if (startRoundFragment != null && startRoundFragment.isVisible()) {
                startRoundFragment.AddNew();
                return true;
            }

            result = true;
            Fragment fragment = new PercentageFragment();
            UpdateMenuPercentage(context);
            FinishFragment(fragment, fragmentManager, "PERCENTAGE");
        }
        return result;
    }

    /**
     * Forwards the add press to the visible "DEVIATION" fragment. If no fragment has that tag, or
     * it is hidden, nothing happens, yet the method still returns true, so the click is consumed
     * silently.
     */
    public static boolean MenuDeviationDetail(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_deviation_detail) {
            result = true;

            DeviationFragment deviationFragment = (DeviationFragment)
                    fragmentManager.findFragmentByTag("DEVIATION");

            if (deviationFragment != null)
                if (deviationFragment.isVisible())
                    deviationFragment.AddDeviation();

        }
        return result;
    }

    /**
     * Same pattern as MenuDeviationDetail, but for the "CONTACT" tag and AddContact; the context
     * parameter is not read.
     */
    public static boolean MenuContactDetail(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_contact_detail) {
            result = true;

            ContactFragment contactFragment = (ContactFragment)
                    fragmentManager.findFragmentByTag("CONTACT");

            if (contactFragment != null)
                if (contactFragment.isVisible())
                    contactFragment.AddContact();

        }
        return result;
    }

    /**
     * Same pattern for the "LOCATION" tag, calling AddLocation only when that screen is visible.
     */
    public static boolean MenuLocationDetail(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_location_detail) {
            result = true;

            LocationFragment locationFragment = (LocationFragment)
                    fragmentManager.findFragmentByTag("LOCATION");
            if (locationFragment != null)
                if (locationFragment.isVisible())
                    locationFragment.AddLocation();

        }
        return result;
    }

    /**
     * Takes no Context because it neither reads settings nor touches the toolbar; it only needs
     * the "PARAMETER" tag lookup.
     */
    public static boolean MenuParameterDetail(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_parameter_detail) {
            result = true;

            ParameterFragment parameterFragment = (ParameterFragment)
                    fragmentManager.findFragmentByTag("PARAMETER");

            if (parameterFragment != null)
                if (parameterFragment.isVisible())
                    parameterFragment.AddParameter();

        }
        return result;
    }

    /**
     * Person adds go to one of two screens depending on the "from" setting: with 2 the start-round
     * screen takes the add, otherwise the person list does. When "from" is 2 but START is not
     * showing, a visible PERSON screen is not tried, and nothing happens.
     */
    public static boolean MenuPersonDetail(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_person_detail) {
            result = true;

            if (SettingUtil.readIntSettings(context, "from") == 2) {
                StartRoundFragment startRoundFragment = (StartRoundFragment)
                        fragmentManager.findFragmentByTag("START");
                if (startRoundFragment != null)
                    if (startRoundFragment.isVisible())
                        startRoundFragment.AddPerson();
            }
            else {
                PersonFragment personFragment = (PersonFragment)
                        fragmentManager.findFragmentByTag("PERSON");

                if (personFragment != null)
                    if (personFragment.isVisible())
                        personFragment.AddPerson();
            }
        }
        return result;
    }

    /**
     * Same lookup-and-forward pattern for the "SITE" tag, written with braces but with identical
     * behaviour.
     */
    public static boolean MenuSiteDetail(int id, FragmentManager fragmentManager, Context context) {
        boolean result = false;
        if (id == R.id.menu_site_detail) {
            result = true;

            SiteFragment siteFragment = (SiteFragment)
                    fragmentManager.findFragmentByTag("SITE");
            if (siteFragment != null) {
                if (siteFragment.isVisible()) {
                    siteFragment.AddSite();
                }
            }
        }
        return result;
    }

    /**
     * The purchase id ends in the print screen's purchaseAlert, and only while "PRINT" is visible.
     */
    public static boolean MenuPurchase(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_purchase) {
            result = true;

            PrintFragment printFragment = (PrintFragment)
                    fragmentManager.findFragmentByTag("PRINT");
            if (printFragment != null)
                if (printFragment.isVisible())
                    printFragment.purchaseAlert();

        }
        return result;
    }

    /**
     * Save on the warning screen is delegated to WarningFragment.Save; the method itself writes no
     * settings.
     */
    public static boolean MenuWarningSave(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_warning_save) {
            result = true;

            WarningFragment warningFragment = (WarningFragment)
                    fragmentManager.findFragmentByTag("WARNING");
            if (warningFragment != null)
                if (warningFragment.isVisible())
                    warningFragment.Save();

        }
        return result;
    }

    /**
     * Back from the all-deviations list is delegated to the fragment tagged "VIEW_ALL"; nothing
     * happens when that screen is absent or hidden.
     */
    public static boolean MenuBackViewAll(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_back_view_all) {
            result = true;
            RoundWarningsFragment roundWarningsFragment=(RoundWarningsFragment)
                    fragmentManager.findFragmentByTag("VIEW_ALL");
            if (roundWarningsFragment!=null)
                if(roundWarningsFragment.isVisible())
                    roundWarningsFragment.GoBack();
        }
        return result;
    }

    /**
     * Back on the print screen is left to PrintFragment.GoBack, so the fragment itself decides
     * where to return.
     */
    public static boolean MenuBackPrint(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_back_print) {
            result = true;

            PrintFragment printFragment =
                    (PrintFragment)fragmentManager.findFragmentByTag("PRINT");
            if (printFragment!=null)
                if(printFragment.isVisible())
                    printFragment.GoBack();

        }
        return result;
    }

    /**
     * Back on the warning screen calls WarningFragment.GoBack; it is a different id from the
     * menu_percentage back item that UpdateMenuSaveBack installs in MenuDeviation and the others.
     */
    public static boolean MenuBackWarning(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_back_warning) {
            result = true;
            WarningFragment warningFragment=
                    (WarningFragment)fragmentManager.findFragmentByTag("WARNING");
            if (warningFragment!=null)
                if(warningFragment.isVisible())
                    warningFragment.GoBack();

        }
        return result;
    }

    /**
     * Back on the drawing screen goes to DrawFragment.ReturnClicked under the "DRAW" tag.
     */
    public static boolean MenuBackDraw(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_back_draw) {
            result = true;
            DrawFragment drawFragment=
                    (DrawFragment)fragmentManager.findFragmentByTag("DRAW");
            if (drawFragment!=null)
                if(drawFragment.isVisible())
                    drawFragment.ReturnClicked();

        }
        return result;
    }


    /**
     * menu_view_pdf and menu_send_email both act on the same "PRINT" fragment, calling ViewPdf
     * here and SendPdf in MenuSendEmail.
     */
    public static boolean MenuViewPdf(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_view_pdf) {
            result = true;

            PrintFragment printFragment =
                    (PrintFragment)fragmentManager.findFragmentByTag("PRINT");

            if (printFragment != null)
                if (printFragment.isVisible())
                    printFragment.ViewPdf();

        }
        return result;
    }

    /**
     * Sends the generated PDF through PrintFragment.SendPdf when the print screen is visible.
     */
    public static boolean MenuSendEmail(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_send_email) {
            result = true;


            PrintFragment printFragment =
                    (PrintFragment)fragmentManager.findFragmentByTag("PRINT");

            if (printFragment!=null)
                if(printFragment.isVisible())
                    printFragment.SendPdf();

        }
        return result;
    }

    /**
     * Print and view-all both target the "PERCENTAGE" fragment that MenuPercentage installs, so
     * they do nothing once another screen has replaced it.
     */
    public static boolean MenuPrint(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_print) {
            result = true;

            PercentageFragment percentageFragment =
                    (PercentageFragment)fragmentManager.
                            findFragmentByTag("PERCENTAGE");

            if (percentageFragment!=null)
                if(percentageFragment.isVisible())
                    percentageFragment.Print();

        }
        return result;
    }

    /**
     * Opens the all-deviations view through PercentageFragment.ViewAll; the toolbar change for
     * that screen is not made here.
     */
    public static boolean MenuViewAll(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_view_all) {
            result = true;
            PercentageFragment percentageFragment=
                    (PercentageFragment)fragmentManager.
                            findFragmentByTag("PERCENTAGE");

            if (percentageFragment!=null)
                if(percentageFragment.isVisible())
                    percentageFragment.ViewAll();

        }
        return result;
    }

    /**
     * Each drawing button from UpdateDrawMenu lands on one DrawFragment method. This handler does
     * not call UpdateDrawMenu, so the colour icon changes only when something calls UpdateDrawMenu
     * again with the new colour.
     */
    public static boolean MenuDrawColor(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_draw_color) {
            result = true;
            DrawFragment drawFragment=
                    (DrawFragment)fragmentManager.
                            findFragmentByTag("DRAW");

            if (drawFragment!=null)
                if(drawFragment.isVisible())
                    drawFragment.ColorClicked();

        }
        return result;
    }

    /**
     * Clear goes to DrawFragment.ClearClicked, only when "DRAW" is visible.
     */
    public static boolean MenuDrawClear(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_draw_clear) {
            result = true;

            DrawFragment drawFragment=
                    (DrawFragment)fragmentManager.
                            findFragmentByTag("DRAW");

            if (drawFragment!=null)
                if(drawFragment.isVisible())
                    drawFragment.ClearClicked();

        }
        return result;
    }

    /**
     * Save goes to DrawFragment.SaveClicked, only when "DRAW" is visible.
     */
    public static boolean MenuDrawSave(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_draw_save) {
            result = true;

            DrawFragment drawFragment=
                    (DrawFragment)fragmentManager.
                            findFragmentByTag("DRAW");

            if (drawFragment!=null)
                if(drawFragment.isVisible())
                    drawFragment.SaveClicked();

        }
        return result;
    }

    /**
     * Chooses between the warning editor and the deviation list from the "from" setting and the
     * warning argument, and clears "deviation_id" first on every path. Example: with from 3 and a
     * warning, it stores the warning's parameter id and round in "parameter_id" and "round_id" and
     * opens WARNING. With from -1 it opens WARNING and leaves the stored values unchanged. With
     * from 0, or from 3 and a null warning, it opens the list and removes "from" and
     * "parameter_id".
     */
    public static boolean MenuDeviation(int id, FragmentManager fragmentManager,
                                 Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_deviation) {
            result = true;
            SettingUtil.removeSettings(context, "deviation_id");
            int from = SettingUtil.readIntSettings(context, "from");
            // A positive "from" without a warning does not take this branch, and because it is
            // also not -1 it falls through to the list screen.
            if (from > 0 && warning!=null) {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                SettingUtil.writeIntSettings(context, "from", from);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else if (from == -1)
            {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else {
                // The list screen gets an ADD toolbar wired to menu_deviation_detail, and both
                // routing keys are dropped so the next visit starts without a pending return.
                Fragment fragment = new DeviationFragment();
                UpdateMenuAdd(R.string.DEVIATION, R.id.menu_deviation_detail, context);
                SettingUtil.removeSettings(context, "from");
                SettingUtil.removeSettings(context, "parameter_id");
                FinishFragment(fragment, fragmentManager, "DEVIATION");
            }
        }
        return result;
    }

    /**
     * Same three-way choice as MenuDeviation, keyed on "contact_id". Unlike MenuDeviation, the
     * warning branch does not rewrite "from", and the list branch removes only "from", leaving
     * "parameter_id" as stored.
     */
    public static boolean MenuContact(int id, FragmentManager fragmentManager,
                                      Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_contact) {
            result = true;
            int from = SettingUtil.readIntSettings(context,"from");
            SettingUtil.removeSettings(context, "contact_id");
            if (from > 0 && warning!=null) {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else if (from == -1)
            {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else {

                Fragment fragment = new ContactFragment();
                UpdateMenuAdd(R.string.CONTACT, R.id.menu_contact_detail, context);
                SettingUtil.removeSettings(context,"from");
                FinishFragment(fragment, fragmentManager, "CONTACT");
            }
        }
        return result;
    }

    /**
     * Mirrors MenuContact for "location_id" and the "LOCATION" tag: the warning branch stores the
     * warning's parameter and round ids, from -1 reopens WARNING unchanged, and any other case
     * opens the location list and drops "from".
     */
    public static boolean MenuLocation(int id, FragmentManager fragmentManager,
                                       Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_location) {
            result = true;

            SettingUtil.removeSettings(context, "location_id");
            int from = SettingUtil.readIntSettings(context, "from");
            if (from > 0 && warning!=null) {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else if (from == -1)
            {
                Fragment fragment = new WarningFragment();
                UpdateMenuSaveBack(R.string.WARNING, R.id.menu_warning_save, R.id.menu_percentage, context);
                FinishFragment(fragment, fragmentManager, "WARNING");
            }
            else {

                Fragment fragment = new LocationFragment();
                UpdateMenuAdd(R.string.LOCATION, R.id.menu_location_detail, context);
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fragmentManager, "LOCATION");
            }
        }
        return result;
    }

    /**
     * A "from" value of 2 sends the user back to the start-round screen instead of the parameter
     * list. Both paths clear "parameter_id" and "from", so the next visit starts without a pending
     * return.
     */
    public static boolean MenuParameter(int id, FragmentManager fragmentManager,
                                        Context context) {
        boolean result = false;
        if (id == R.id.menu_parameter) {
            result = true;

            if (SettingUtil.readIntSettings(context, "from") == 2) {
                Fragment fragment = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fragmentManager, "START");
            }
            else {
                // The list toolbar's ADD item uses menu_parameter_detail, which
                // MenuParameterDetail forwards to ParameterFragment.AddParameter.
                Fragment fragment = new ParameterFragment();
                UpdateMenuAdd(R.string.PARAMETER, R.id.menu_parameter_detail, context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fragmentManager, "PARAMETER");
            }
        }
        return result;
    }

    /**
     * Same shape as MenuParameter, but it clears "person_id": with "from" equal to 2 it returns to
     * the start-round screen, otherwise it opens the person list with an ADD item wired to
     * menu_person_detail.
     */
    public static boolean MenuPerson(int id, FragmentManager fragmentManager,
                                     Context context) {
        boolean result = false;
        if (id == R.id.menu_person) {
            result = true;

            if (SettingUtil.readIntSettings(context, "from") == 2) {
                Fragment fragment = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fragmentManager, "START");
            }
            else {
                Fragment fragment = new PersonFragment();
                UpdateMenuAdd(R.string.PERSON, R.id.menu_person_detail, context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fragmentManager, "PERSON");
            }
        }
        return result;
    }

    /**
     * Clears "site_id" before branching and "from" after it, so both routes end with neither key
     * set. "from" is read between the two steps, so the branch still sees its old value.
     */
    public static boolean MenuSite(int id, FragmentManager fragmentManager,
                                   Context context) {
        boolean result = false;
        if (id == R.id.menu_site) {
            result = true;

            SettingUtil.removeSettings(context, "site_id");

            if (SettingUtil.readIntSettings(context, "from") == 2) {
                Fragment fragment = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                FinishFragment(fragment, fragmentManager, "START");
            }
            else {
                Fragment fragment = new SiteFragment();
                UpdateMenuAdd(R.string.SITE, R.id.menu_site_detail, context);
                FinishFragment(fragment, fragmentManager, "SITE");
            }
            // Removing "from" here rather than before the check above is what lets that check read
            // the stored value.
            SettingUtil.removeSettings(context, "from");
        }
        return result;
    }

    /**
     * Home uses the plain HOME string as its title, not uppercased like the other screens, and
     * leaves the toolbar menu empty.
     */
    public static boolean MenuHome(int id, FragmentManager fragmentManager) {
        boolean result = false;
        if (id == R.id.menu_home) {
            result = true;

            Fragment fragment = new FragmentDetail();
            MainActivity.toolbar.setTitle(R.string.HOME);
            MainActivity.toolbar.getMenu().clear();
            FinishFragment(fragment, fragmentManager, "HOME");
        }
        return result;
    }

    /**
     * Every navigation handler funnels through here. In the one-column layout the new screen
     * replaces whatever is in list_container; otherwise it goes into detail_container and leaves
     * the list in place. A null fragment skips the transaction entirely, and a null tag replaces
     * without a tag, so findFragmentByTag lookups cannot find that screen.
     */
    private static void FinishFragment(Fragment fragment, FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            if (tag != null)
                if (MainActivity.ONE_COLUMN)
                    fragmentTransaction.replace(R.id.list_container, fragment, tag);
                else
                    fragmentTransaction.replace(R.id.detail_container, fragment, tag);
            else {
                if (MainActivity.ONE_COLUMN)
                    fragmentTransaction.replace(R.id.list_container, fragment);
                else
                    fragmentTransaction.replace(R.id.detail_container, fragment);
            }
            // commit only schedules the transaction, so a findFragmentByTag call made right after
            // it may not yet see the new fragment.
            fragmentTransaction.commit();
        }
    }

    /**
     * Initial two-column setup: adds, rather than replaces, the home screen into detail_container
     * under the tag "HOME". Calling it again puts another fragment into the same container.
     */
    public static void MenuAddDetailFragment(FragmentManager fragmentManager) {
        Fragment detailFragment = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.detail_container, detailFragment, "HOME");
        fragmentTransaction.commit();
    }
    /**
     * One-column counterpart: the home screen goes into list_container, the same container
     * FinishFragment uses when ONE_COLUMN is true.
     */
    public static void MenuAddDetailVerticalFragment(FragmentManager fragmentManager) {
        Fragment detailFragment = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.list_container, detailFragment, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * Adds the link list under the tag "LIST" into list_container; like the other Add methods, it
     * adds rather than replaces.
     */
    public static void MenuAddLinkFragment(FragmentManager fragmentManager) {
        Fragment listFragment = new FragmentList();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.list_container, listFragment, "LIST");
        fragmentTransaction.commit();
    }

    /**
     * Dispatches a clicked menu id to its handler. The result is true whenever the id matches a
     * branch, whatever the handler returns, and false only for ids not listed, such as
     * menu_back_licence. The deviation, contact and location handlers receive a null warning here,
     * so on this path their warning-with-ids branch never runs: from 3 opens the list, and only -1
     * reopens WARNING.
     */
    public static boolean CheckIdLinks(int id, FragmentManager fragmentManager, Context context) {
        boolean result = true;
        if (id == R.id.menu_home)
            MenuHome(id, fragmentManager);
        else if (id == R.id.menu_percentage)
            MenuPercentage(id, fragmentManager, context);
        else if (id == R.id.menu_start)
            MenuStart(id, fragmentManager, context);
        else if (id == R.id.menu_deviation_detail)
            MenuDeviationDetail(id, fragmentManager, context);
        else if (id == R.id.menu_contact_detail)
            MenuContactDetail(id, fragmentManager, context);
        else if (id == R.id.menu_location_detail)
            MenuLocationDetail(id, fragmentManager, context);
        else if (id == R.id.menu_parameter_detail)
            MenuParameterDetail(id, fragmentManager);
        else if (id == R.id.menu_person_detail)
            MenuPersonDetail(id, fragmentManager, context);
        else if (id == R.id.menu_site_detail)
            MenuSiteDetail(id, fragmentManager, context);
        else if (id == R.id.menu_deviation)
            MenuDeviation(id, fragmentManager, context,null);
        else if (id == R.id.menu_contact)
            MenuContact(id, fragmentManager, context,null);
        else if (id == R.id.menu_location)
            MenuLocation(id, fragmentManager, context,null);
        else if (id == R.id.menu_parameter)
            MenuParameter(id, fragmentManager, context);
        else if (id == R.id.menu_person)
            MenuPerson(id, fragmentManager, context);
        else if (id == R.id.menu_site)
            MenuSite(id, fragmentManager, context);
        else if (id == R.id.menu_purchase)
            MenuPurchase(id, fragmentManager);
        else if (id == R.id.menu_view_pdf)
            MenuViewPdf(id, fragmentManager);
        else if (id == R.id.menu_send_email)
            MenuSendEmail(id, fragmentManager);
        else if (id == R.id.menu_print)
            MenuPrint(id, fragmentManager);
        else if (id == R.id.menu_view_all)
            MenuViewAll(id, fragmentManager);
        else if (id == R.id.menu_warning_save)
            MenuWarningSave(id, fragmentManager);
        else if (id == R.id.menu_back_draw)
            MenuBackDraw(id, fragmentManager);
        else if (id == R.id.menu_back_warning)
            MenuBackWarning(id, fragmentManager);
        else if (id == R.id.menu_back_print)
            MenuBackPrint(id, fragmentManager);
        else if (id == R.id.menu_back_view_all)
            MenuBackViewAll(id, fragmentManager);
        else if (id == R.id.menu_draw_save)
            MenuDrawSave(id, fragmentManager);
        else if (id == R.id.menu_draw_clear)
            MenuDrawClear(id, fragmentManager);
        else if (id == R.id.menu_draw_color)
            MenuDrawColor(id, fragmentManager);
        else
            result = false;
        return result;
    }
}
