/*
 * Routes toolbar menu taps to screen changes. CheckIdLinks matches a clicked id and calls the one
 * handler for it, and each handler checks that id again. A handler then either calls a method on
 * the visible fragment it finds by tag, or rebuilds the toolbar menu with an Update method and
 * swaps in a new fragment through FinishFragment. The ids each builder gives its items are the ids
 * that later come back through CheckIdLinks, so builders and router must agree. State is shared
 * through MainActivity's static toolbar and ONE_COLUMN flag and through integer settings: "from"
 * and per-screen keys such as "contact_id", written by one handler and read by the next.
 */
package com.talrevex.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.selnovel.Model.Warning;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.fragments.ContactDetailFragment;
import com.selnovel.fragments.ContactFragment;
import com.talrevex.fragments.DeviationDetailFragment;
import com.talrevex.fragments.DeviationFragment;
import com.talrevex.fragments.DrawFragment;
import com.talrevex.fragments.FragmentDetail;
import com.talrevex.fragments.FragmentList;
import com.talrevex.fragments.LicenceFragment;
import com.talrevex.fragments.LocationDetailFragment;
import com.talrevex.fragments.LocationFragment;
import com.talrevex.fragments.ParameterDetailFragment;
import com.talrevex.fragments.ParameterFragment;
import com.talrevex.fragments.PercentageFragment;
import com.talrevex.fragments.PersonDetailFragment;
import com.talrevex.fragments.PersonFragment;
import com.talrevex.fragments.PrintFragment;
import com.talrevex.fragments.RoundWarningsFragment;
import com.talrevex.fragments.SiteDetailFragment;
import com.talrevex.fragments.SiteFragment;
import com.talrevex.fragments.StartRoundFragment;
import com.talrevex.fragments.WarningFragment;
import com.selnovel.selnovel.R;
import com.selnovel.utils.SettingUtil;

/**
 * Static-only helper with no fields of its own. All state it touches lives in MainActivity statics
 * and in SettingUtil settings.
 */
public class LinkUtil {
    /**
     * Builds the drawing screen's toolbar with four always-shown actions, placed in sequence by
     * their order values 10 to 40. The first item's icon follows the pen colour passed in as col.
     */
    public static void UpdateDrawMenu(int col) {
        // An empty title leaves the toolbar to show only the actions.
        MainActivity.toolbar.setTitle("");
        Menu menu = MainActivity.toolbar.getMenu();
        // menu.add appends, so without clear() the previous screen's items would stay beside
        // these. Every builder below clears first for the same reason.
        menu.clear();
        // CheckIdLinks sends menu_view_all to MenuDrawColor, which calls ColorClicked on the
        // fragment tagged DRAW.
        MenuItem itemDraw = menu.add(Menu.NONE, R.id.menu_view_all, 10, "");
        itemDraw.setIcon(R.mipmap.btn_view_all);
        // The icon starts as btn_view_all and is replaced only when col equals exactly Color.RED,
        // Color.BLACK or Color.GREEN. Since the three colours differ, at most one of these ifs
        // fires. Any other value, for example Color.BLUE, keeps the default icon.
        if (col == Color.RED) {
            itemDraw.setIcon(R.mipmap.btn_red);
        }
        if (col == Color.BLACK) {
            itemDraw.setIcon(R.mipmap.btn_black);
        }
        if (col == Color.GREEN) {
            itemDraw.setIcon(R.mipmap.btn_green);
        }
        itemDraw.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // No icon is set, so this item shows its string title. Its id menu_view_pdf is routed to
        // MenuDrawClear.
        MenuItem itemView = menu.add(Menu.NONE, R.id.menu_view_pdf, 20, R.string.CANCEL_ORDER);
        itemView.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // menu_send_email is routed to MenuDrawSave, which calls SaveClicked on the DRAW fragment.
        MenuItem itemSend = menu.add(Menu.NONE, R.id.menu_send_email, 30, R.string.REMOVE_DEVIATION_AND_ROUNDS);
        itemSend.setIcon(R.mipmap.new_delete);
        itemSend.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // menu_deviation_save is routed to MenuBackDraw, which calls GoBack on the DRAW fragment.
        MenuItem itemDrawSave = menu.add(Menu.NONE, R.id.menu_deviation_save, 40, R.string.EXIT);
        itemDrawSave.setIcon(R.mipmap.back_icon);
        itemDrawSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Toolbar with a single back item. Its id menu_round_save reaches MenuBackLicence, which calls
     * Return on the fragment tagged LICENCE.
     */
    public static void UpdateMenuLicence(Context context) {
        // toUpperCase() with no argument uses the device's default locale, so the title's letters
        // follow that locale's case rules. The same holds for every builder below.
        MainActivity.toolbar.setTitle(context.getString(R.string.BUY_PRINTS).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemViewAll = menu.add(Menu.NONE, R.id.menu_round_save, 10, R.string.EXIT);
        itemViewAll.setIcon(R.mipmap.back_icon);
        // SHOW_AS_ACTION_IF_ROOM lets the item drop into the overflow menu when the toolbar is too
        // narrow.
        itemViewAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Same layout as UpdateMenuSaveBack, with fixed ids. menu_site_detail reaches MenuWarningSave,
     * which saves the WARNING fragment, and menu_parameter_save reaches MenuBackWarning, which
     * calls its GoBack.
     */
    public static void UpdateMenuWarning(Context context) {
        MainActivity.toolbar.setTitle(context.getString(R.string.THANK_YOU_FOR_PUCHASE).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemAdd = menu.add(Menu.NONE, R.id.menu_site_detail, 10, R.string.REMOVE_DEVIATION_AND_ROUNDS);
        itemAdd.setIcon(R.mipmap.new_delete);
        itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem itemDrawSave = menu.add(Menu.NONE, R.id.menu_parameter_save, 20, R.string.EXIT);
        itemDrawSave.setIcon(R.mipmap.back_icon);
        itemDrawSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Back-only toolbar. Its id menu_purchase reaches MenuBackViewAll, which calls GoBack on the
     * fragment tagged VIEW_ALL.
     */
    public static void UpdateMenuViewAll(Context context) {
        MainActivity.toolbar.setTitle(context.getString(R.string.DATE).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemViewAll = menu.add(Menu.NONE, R.id.menu_purchase, 10, R.string.EXIT);
        itemViewAll.setIcon(R.mipmap.back_icon);
        itemViewAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Builds a two-action toolbar: a delete-icon item with id "saveItemId" and a back-icon item with
     * id "backItemId". Both ids must be ids that CheckIdLinks routes, or a tap on them does nothing.
     */
    public static void UpdateMenuSaveBack(int title, int saveItemId, int backItemId, Context context) {
        // title is a string resource id. getString throws Resources.NotFoundException for an id
        // that has no string.
        MainActivity.toolbar.setTitle(context.getString(title).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        // Order values 10 and 20 keep the delete-icon action ahead of the back action.
        MenuItem itemAdd = menu.add(Menu.NONE, saveItemId, 10, R.string.REMOVE_DEVIATION_AND_ROUNDS);
        itemAdd.setIcon(R.mipmap.new_delete);
        itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem itemDrawSave = menu.add(Menu.NONE, backItemId, 20, R.string.EXIT);
        itemDrawSave.setIcon(R.mipmap.back_icon);
        itemDrawSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Toolbar for a list screen. topName is the title's string id and item is the id of the single
     * add action. For example, UpdateMenuAdd(R.string.No, R.id.menu_home, ...) in MenuPersonSave
     * makes the list's add button reach MenuPersonDetail, which opens an empty person form.
     */
    public static void UpdateMenuAdd(int topName, int item, Context context) {
        MainActivity.toolbar.setTitle(context.getString(topName).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemAdd = menu.add(Menu.NONE, item, 10, R.string.ADD);
        itemAdd.setIcon(R.mipmap.add_icon);
        itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * The add action's id, menu_contact_detail, is routed to MenuPercentage. That handler calls
     * AddNew on the START fragment and then opens the percentage screen.
     */
    public static void UpdateMenuStartMenu(Context context) {
        MainActivity.toolbar.setTitle(context.getString(R.string.SEND_AN_EMAIL).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemAdd = menu.add(Menu.NONE, R.id.menu_contact_detail, 10, R.string.ADD);
        itemAdd.setIcon(R.mipmap.add_icon);
        itemAdd.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Two actions, both acting on the fragment tagged PERCENTAGE. menu_parameter reaches MenuPrint
     * and menu_site_save reaches MenuViewAll. The second has no icon, so its title string shows.
     */
    public static void UpdateMenuPercentage(Context context) {
        MainActivity.toolbar.setTitle(context.getString(R.string.LICENSED).toUpperCase());
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();
        MenuItem itemViewAll = menu.add(Menu.NONE, R.id.menu_parameter, 10, R.string.PARAMETERS);
        itemViewAll.setIcon(R.mipmap.ic_launcher);
        itemViewAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem datum = menu.add(Menu.NONE, R.id.menu_site_save, 20, R.string.DATE);
        datum.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Every Menu handler follows one pattern: it does its work only when id matches its single id
     * and returns whether it matched. CheckIdLinks ignores that return value.
     */
    public static boolean MenuStart(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_number) {
            Fragment fragment = new StartRoundFragment();
            // FragmentTransaction.commit() is asynchronous, so the toolbar changes at once while
            // the fragment swap runs on a later pass of the main thread.
            UpdateMenuStartMenu(context);
            // The tag START is what MenuPercentage later passes to findFragmentByTag.
            FinishFragment(fragment, fm, "START");
            result = true;
        }
        return result;
    }

    /**
     * Finishes the start screen and moves on. AddNew runs only if a START fragment is found and
     * visible, but the percentage screen replaces the content either way.
     */
    public static boolean MenuPercentage(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_contact_detail) {
            // findFragmentByTag returns null when no fragment carries the tag. The null check
            // covers that, and isVisible skips a fragment that is attached but hidden.
            StartRoundFragment fragm = (StartRoundFragment) fm.findFragmentByTag("START");
            if (fragm != null && fragm.isVisible()) {
                // AddNew is called before FinishFragment queues the replacement, while the START
                // fragment is still in place.
                fragm.AddNew();
            }
            Fragment fragment = new PercentageFragment();
            UpdateMenuPercentage(context);
            FinishFragment(fragment, fm, "PERCENTAGE");
            result = true;
        }
        return result;
    }

    /**
     * Opens an empty deviation form for the parameter of the DEVIATION screen currently shown. It
     * zeroes from and deviation_id and copies that screen's parameter id into parameter_id.
     */
    public static boolean MenuDeviationDetail(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_person_detail) {
            // The DEVIATION fragment is read before it is replaced, because its parameter field is
            // used a few lines below.
            DeviationFragment fragmentDeviation = (DeviationFragment) fm.findFragmentByTag("DEVIATION");
            Fragment fragment = new DeviationDetailFragment();
            // The save id menu_deviation_detail reaches MenuDeviationSave and the back id
            // row_post_code reaches MenuDeviation.
            UpdateMenuSaveBack(R.string.DATABASE, R.id.menu_deviation_detail, R.id.row_post_code, context);
            // With from at 0, FromWarning returns null and neither the above-0 branch nor the -1
            // branch of MenuDeviationSave applies. Saving then leads back to the DEVIATION list.
            SettingUtil.writeIntSettings(context, "from", 0);
            SettingUtil.writeIntSettings(context, "deviation_id", 0);
            SettingUtil.writeIntSettings(context, "parameter_id", fragmentDeviation.parameter.getId());
            FinishFragment(fragment, fm, "DEVIATION_DETAIL");
            result = true;
        }
        return result;
    }

    /**
     * Opens an empty contact form with from and contact_id both 0. The save id menu_licence
     * reaches MenuContactSave and the back id row_post_office_text reaches MenuContact. With from
     * at 0, both of those fall through to the contact list.
     */
    public static boolean MenuContactDetail(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_site) {
            Fragment fragment = new ContactDetailFragment();
            UpdateMenuSaveBack(R.string.CLEAR, R.id.menu_licence, R.id.row_post_office_text, context);
            SettingUtil.writeIntSettings(context, "from", 0);
            SettingUtil.writeIntSettings(context, "contact_id", 0);
            FinishFragment(fragment, fm, "CONTACT_DETAIL");
            result = true;
        }
        return result;
    }

    /**
     * Opens an empty location form with from and location_id both 0. The save id menu_warning
     * reaches MenuLocationSave and the back id row_post_office reaches MenuLocation. With from at
     * 0, both return to the location list.
     */
    public static boolean MenuLocationDetail(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_person) {
            Fragment fragment = new LocationDetailFragment();
            UpdateMenuSaveBack(R.string.LEVELS, R.id.menu_warning, R.id.row_post_office, context);
            SettingUtil.writeIntSettings(context, "from", 0);
            SettingUtil.writeIntSettings(context, "location_id", 0);
            FinishFragment(fragment, fm, "LOCATION_DETAIL");
            result = true;
        }
        return result;
    }

    /**
     * Opens an empty parameter form with "from" set to 1 and "parameter_id" set to 0. Here result
     * starts true and is cleared for any other id.
     */
    public static boolean MenuParameterDetail(int id, FragmentManager fm, Context context) {
        boolean result = true;
        if (id == R.id.menu_start) {
            Fragment fragment = new ParameterDetailFragment();
            // The save id menu_draw reaches MenuParameterSave and the back id row_post_code_text
            // reaches MenuParameter.
            UpdateMenuSaveBack(R.string.NOT_LICENSED, R.id.menu_draw, R.id.row_post_code_text, context);
            // MenuParameterSave and MenuParameter do not read from. They branch on parameter_id
            // and remove both keys.
            SettingUtil.writeIntSettings(context, "from", 1);
            SettingUtil.writeIntSettings(context, "parameter_id", 0);
            FinishFragment(fragment, fm, "PARAMETER_DETAIL");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The person list's add action lands here. The branch depends on the stored from value, and
     * both branches delete person_id and from before the new screen opens.
     */
    public static boolean MenuPersonDetail(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_home) {
            int fromPage = SettingUtil.readIntSettings(context, "from");
            Fragment fragment = null;
            // A from value of 2 sends the user back to the start screen instead of opening the
            // form. For example, from 2 leads to StartRoundFragment under START with the start
            // menu, and from 0 leads to an empty person form under PERSON_DETAIL.
            if (fromPage == 2) {
                fragment = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fm, "START");
            } else {
                fragment = new PersonDetailFragment();
                // The save id menu_print reaches MenuPersonSave and the back id row_street reaches
                // MenuPerson.
                UpdateMenuSaveBack(R.string.No, R.id.menu_print, R.id.row_street, context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(fragment, fm, "PERSON_DETAIL");
            }
            result = true;
        }
        return result;
    }

    /**
     * Opens an empty site form. result starts true and is cleared for any other id. The save id
     * menu_round_warnings reaches MenuSiteSave and the back id row_street_text reaches MenuSite.
     */
    public static boolean MenuSiteDetail(int id, FragmentManager fm, Context context) {
        boolean result = true;
        if (id == R.id.menu_location_detail) {
            Fragment fragment = new SiteDetailFragment();
            UpdateMenuSaveBack(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_round_warnings, R.id.row_street_text, context);
            // Because from is 1 rather than 2, MenuSiteSave and MenuSite return to the SITE list
            // rather than to START.
            SettingUtil.writeIntSettings(context, "from", 1);
            SettingUtil.writeIntSettings(context, "site_id", 0);
            FinishFragment(fragment, fm, "SITE_DETAIL");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * menu_person_save only triggers PurchasePrints on a visible PRINT fragment. No menu rebuild
     * or fragment swap happens here.
     */
    public static boolean MenuPurchase(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_person_save) {
            PrintFragment fragmentSave = (PrintFragment) fm.findFragmentByTag("PRINT");
            if (fragmentSave != null && fragmentSave.isVisible()) {
                fragmentSave.PurchasePrints();
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves the person form, then navigates. When PERSON_DETAIL is missing or hidden, Save is
     * skipped but the navigation below still runs.
     */
    public static boolean MenuPersonSave(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_print) {
            PersonDetailFragment fragment = (PersonDetailFragment) fm.findFragmentByTag("PERSON_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            // from is read after Save so that its value decides where to go. A value of 2 goes to
            // START and any other value goes to the PERSON list.
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new PersonFragment();
                // The list's add id menu_home leads back into MenuPersonDetail.
                UpdateMenuAdd(R.string.No, R.id.menu_home, context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "PERSON");
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_site_detail calls Save on a visible WARNING fragment and leaves the screen as it is.
     */
    public static boolean MenuWarningSave(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_site_detail) {
            WarningFragment fragment = (WarningFragment) fm.findFragmentByTag("WARNING");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            result = true;
        }
        return result;
    }

    /**
     * Hands the back action to GoBack on the fragment tagged VIEW_ALL. It does nothing when that
     * fragment is missing or hidden.
     */
    public static boolean MenuBackViewAll(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_purchase) {
            RoundWarningsFragment fragment = (RoundWarningsFragment) fm.findFragmentByTag("VIEW_ALL");
            if (fragment != null && fragment.isVisible()) {
                fragment.GoBack();
            }
            result = true;
        }
        return result;
    }

    /**
     * Hands the menu_warning_save action to GoBack on a visible PRINT fragment.
     */
    public static boolean MenuBackPrint(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_warning_save) {
            PrintFragment fragment = (PrintFragment) fm.findFragmentByTag("PRINT");
            if (fragment != null && fragment.isVisible()) {
                fragment.GoBack();
            }
            result = true;
        }
        return result;
    }

    /**
     * Hands the menu_round_save action to Return on a visible LICENCE fragment.
     */
    public static boolean MenuBackLicence(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_round_save) {
            LicenceFragment fragment = (LicenceFragment) fm.findFragmentByTag("LICENCE");
            if (fragment != null && fragment.isVisible()) {
                fragment.Return();
            }
            result = true;
        }
        return result;
    }

    /**
     * Hands the menu_parameter_save action to GoBack on a visible WARNING fragment.
     */
    public static boolean MenuBackWarning(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_parameter_save) {
            WarningFragment fragment = (WarningFragment) fm.findFragmentByTag("WARNING");
            if (fragment != null && fragment.isVisible()) {
                fragment.GoBack();
            }
            result = true;
        }
        return result;
    }

    /**
     * Hands the menu_deviation_save action to GoBack on a visible DRAW fragment.
     */
    public static boolean MenuBackDraw(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_deviation_save) {
            DrawFragment fragment = (DrawFragment) fm.findFragmentByTag("DRAW");
            if (fragment != null && fragment.isVisible()) {
                fragment.GoBack();
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves the contact, then branches on "from". A value above 0 with a warning reopens the
     * warning screen and stores the warning's parameter and round ids. A value of -1 reopens the
     * warning screen without storing them. Anything else returns to the contact list and clears
     * "from".
     */
    public static boolean MenuContactSave(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_licence) {
            ContactDetailFragment fragment = (ContactDetailFragment) fm.findFragmentByTag("CONTACT_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            int fromPage = SettingUtil.readIntSettings(context, "from");
            // contact_id is removed on every path, before the branch is chosen.
            SettingUtil.removeSettings(context, "contact_id");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                // The warning screen gets menu_site_detail as its save id and menu_contact_detail
                // as its second id. CheckIdLinks routes these to MenuWarningSave and
                // MenuPercentage.
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                // Neither warning branch removes from. It therefore stays set, and later saves or
                // backs in these handlers branch the same way.
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new ContactFragment();
                    UpdateMenuAdd(R.string.CLEAR, R.id.menu_site, context);
                    SettingUtil.removeSettings(context, "from");
                    FinishFragment(f, fm, "CONTACT");
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_contact_save calls ViewPdf on a visible PRINT fragment, with no navigation.
     */
    public static boolean MenuViewPdf(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_contact_save) {
            PrintFragment fragment = (PrintFragment) fm.findFragmentByTag("PRINT");
            if (fragment != null && fragment.isVisible()) {
                fragment.ViewPdf();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_location_save calls SendPdf on a visible PRINT fragment, with no navigation.
     */
    public static boolean MenuSendEmail(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_location_save) {
            PrintFragment fragment = (PrintFragment) fm.findFragmentByTag("PRINT");
            if (fragment != null && fragment.isVisible()) {
                fragment.SendPdf();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_parameter calls Print on a visible PERCENTAGE fragment. That id is the first action
     * UpdateMenuPercentage adds.
     */
    public static boolean MenuPrint(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_parameter) {
            PercentageFragment fragment = (PercentageFragment) fm.findFragmentByTag("PERCENTAGE");
            if (fragment != null && fragment.isVisible()) {
                fragment.Print();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_site_save calls ViewAll on a visible PERCENTAGE fragment. That id is the second action
     * UpdateMenuPercentage adds.
     */
    public static boolean MenuViewAll(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_site_save) {
            PercentageFragment fragment = (PercentageFragment) fm.findFragmentByTag("PERCENTAGE");
            if (fragment != null && fragment.isVisible()) {
                fragment.ViewAll();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_view_all is the colour item from UpdateDrawMenu. It calls ColorClicked on a visible
     * DRAW fragment.
     */
    public static boolean MenuDrawColor(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_view_all) {
            DrawFragment fragment = (DrawFragment) fm.findFragmentByTag("DRAW");
            if (fragment != null && fragment.isVisible()) {
                fragment.ColorClicked();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_view_pdf is UpdateDrawMenu's second item. It calls ClearClicked on a visible DRAW
     * fragment.
     */
    public static boolean MenuDrawClear(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_view_pdf) {
            DrawFragment fragment = (DrawFragment) fm.findFragmentByTag("DRAW");
            if (fragment != null && fragment.isVisible()) {
                fragment.ClearClicked();
            }
            result = true;
        }
        return result;
    }

    /**
     * menu_send_email is UpdateDrawMenu's third item. It calls SaveClicked on a visible DRAW
     * fragment.
     */
    public static boolean MenuDrawSave(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_send_email) {
            DrawFragment fragment = (DrawFragment) fm.findFragmentByTag("DRAW");
            if (fragment != null && fragment.isVisible()) {
                fragment.SaveClicked();
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves the deviation form, then picks a screen using from and the warning from FromWarning.
     * For example, from 5 with a warning reopens WARNING and stores that warning's ids. from -1
     * reopens WARNING without them. The 0 written by MenuDeviationDetail leads to the DEVIATION
     * list.
     */
    public static boolean MenuDeviationSave(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_deviation_detail) {
            DeviationDetailFragment fragment = (DeviationDetailFragment) fm.findFragmentByTag("DEVIATION_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            // deviation_id is dropped before from is read, on every path.
            SettingUtil.removeSettings(context, "deviation_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                // This writes back the value just read, so from stays as it was.
                SettingUtil.writeIntSettings(context, "from", fromPage);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new DeviationFragment();
                    UpdateMenuAdd(R.string.DATABASE, R.id.menu_person_detail, context);
                    SettingUtil.removeSettings(context, "from");
                    // This branch also removes parameter_id, which MenuDeviationDetail wrote from
                    // the DEVIATION screen's parameter.
                    SettingUtil.removeSettings(context, "parameter_id");
                    FinishFragment(f, fm, "DEVIATION");
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves the site form, drops site_id, then branches on from. A value of 2 returns to START;
     * any other value, such as the 1 from MenuSiteDetail, returns to the SITE list.
     */
    public static boolean MenuSiteSave(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_round_warnings) {
            SiteDetailFragment fragment = (SiteDetailFragment) fm.findFragmentByTag("SITE_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            SettingUtil.removeSettings(context, "site_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new SiteFragment();
                UpdateMenuAdd(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_location_detail, context);
                FinishFragment(f, fm, "SITE");
            }
            // from is removed after the branch, so both paths clear it with this single call.
            SettingUtil.removeSettings(context, "from");
            result = true;
        }
        return result;
    }

    /**
     * Saves the parameter form, then branches on parameter_id rather than from. A value of 2 goes
     * to START and anything else goes to the PARAMETER list. Both paths remove parameter_id and
     * from.
     */
    public static boolean MenuParameterSave(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.menu_draw) {
            int parameterId = 0;
            ParameterDetailFragment fragment = (ParameterDetailFragment) fm.findFragmentByTag("PARAMETER_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            // The value is read after Save, so anything Save stored under parameter_id decides the
            // branch. Starting from the 0 that MenuParameterDetail wrote, an unchanged value leads
            // to the list.
            parameterId = SettingUtil.readIntSettings(context, "parameter_id");
            if (parameterId == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new ParameterFragment();
                // The list's add id menu_start leads back into MenuParameterDetail.
                UpdateMenuAdd(R.string.NOT_LICENSED, R.id.menu_start, context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "PARAMETER");
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves the location form and then follows the same three-way branch as MenuContactSave.
     * location_id is removed on every path, and from is removed only on the list branch.
     */
    public static boolean MenuLocationSave(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.menu_warning) {
            LocationDetailFragment fragment = (LocationDetailFragment) fm.findFragmentByTag("LOCATION_DETAIL");
            if (fragment != null && fragment.isVisible()) {
                fragment.Save();
            }
            SettingUtil.removeSettings(context, "location_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new LocationFragment();
                    // The list's add id menu_person leads back into MenuLocationDetail.
                    UpdateMenuAdd(R.string.LEVELS, R.id.menu_person, context);
                    SettingUtil.removeSettings(context, "from");
                    FinishFragment(f, fm, "LOCATION");
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Back from the deviation form without saving. It drops deviation_id and branches on from and
     * the warning exactly as MenuDeviationSave does.
     */
    public static boolean MenuDeviation(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.row_post_code) {
            SettingUtil.removeSettings(context, "deviation_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                SettingUtil.writeIntSettings(context, "from", fromPage);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new DeviationFragment();
                    UpdateMenuAdd(R.string.DATABASE, R.id.menu_person_detail, context);
                    SettingUtil.removeSettings(context, "from");
                    SettingUtil.removeSettings(context, "parameter_id");
                    FinishFragment(f, fm, "DEVIATION");
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Back from the contact form without saving. It drops contact_id and branches on from and the
     * warning: above 0 with a warning reopens WARNING with its ids, -1 reopens WARNING, and
     * anything else opens the contact list.
     */
    public static boolean MenuContact(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.row_post_office_text) {
            ContactFragment fragment = new ContactFragment();
            int fromPage = SettingUtil.readIntSettings(context, "from");
            SettingUtil.removeSettings(context, "contact_id");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new ContactFragment();
                    UpdateMenuAdd(R.string.CLEAR, R.id.menu_site, context);
                    SettingUtil.removeSettings(context, "from");
                    FinishFragment(f, fm, "CONTACT");
                }
            }

            result = true;
        }
        return result;
    }

    /**
     * Back from the location form without saving. It drops location_id and follows the same
     * three-way branch as MenuLocationSave.
     */
    public static boolean MenuLocation(int id, FragmentManager fm, Context context, Warning warning) {
        boolean result = false;
        if (id == R.id.row_post_office) {
            SettingUtil.removeSettings(context, "location_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage > 0 && warning != null) {
                Fragment f = new WarningFragment();
                UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                SettingUtil.writeIntSettings(context, "parameter_id", warning.getParamId());
                SettingUtil.writeIntSettings(context, "round_id", warning.getRound());
                FinishFragment(f, fm, "WARNING");
            } else {
                if (fromPage == -1) {
                    Fragment f = new WarningFragment();
                    UpdateMenuSaveBack(R.string.THANK_YOU_FOR_PUCHASE, R.id.menu_site_detail, R.id.menu_contact_detail, context);
                    FinishFragment(f, fm, "WARNING");
                } else {
                    Fragment f = new LocationFragment();
                    UpdateMenuAdd(R.string.LEVELS, R.id.menu_person, context);
                    SettingUtil.removeSettings(context, "from");
                    FinishFragment(f, fm, "LOCATION");
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Back from the parameter form without saving. Like MenuParameterSave, it branches on
     * parameter_id equal to 2 and removes both parameter_id and from.
     */
    public static boolean MenuParameter(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_post_code_text) {
            int parameter_id = SettingUtil.readIntSettings(context, "parameter_id");
            if (parameter_id == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new ParameterFragment();
                UpdateMenuAdd(R.string.NOT_LICENSED, R.id.menu_start, context);
                SettingUtil.removeSettings(context, "parameter_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "PARAMETER");
            }
            result = true;
        }
        return result;
    }

    /**
     * MenuHome, called with the matching id, sets the home title, empties the menu and commits a
     * FragmentDetail tagged HOME. The FinishFragment call after it commits a second one into the
     * same container, and the second replaces the first.
     */
    public static boolean MenuGoHome(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_number_text) {
            Fragment fragment = new FragmentDetail();
            MenuHome(R.id.row_number_text, fm, context);
            FinishFragment(fragment, fm, "HOME");
            result = true;
        }
        return result;
    }

    /**
     * Back from the person form without saving. from 2 returns to START and any other value to the
     * PERSON list, and both paths remove person_id and from.
     */
    public static boolean MenuPerson(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_street) {
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new PersonFragment();
                UpdateMenuAdd(R.string.No, R.id.menu_home, context);
                SettingUtil.removeSettings(context, "person_id");
                SettingUtil.removeSettings(context, "from");
                FinishFragment(f, fm, "PERSON");
            }
            result = true;
        }
        return result;
    }

    /**
     * Back from the site form without saving. It drops site_id, branches on from exactly as
     * MenuSiteSave does, and removes from afterwards.
     */
    public static boolean MenuSite(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_street_text) {
            SettingUtil.removeSettings(context, "site_id");
            int fromPage = SettingUtil.readIntSettings(context, "from");
            if (fromPage == 2) {
                Fragment f = new StartRoundFragment();
                UpdateMenuStartMenu(context);
                FinishFragment(f, fm, "START");
            } else {
                Fragment f = new SiteFragment();
                UpdateMenuAdd(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_location_detail, context);
                FinishFragment(f, fm, "SITE");
            }
            SettingUtil.removeSettings(context, "from");
            result = true;
        }
        return result;
    }

    /**
     * Home screen: the title comes from R.string.FIXED through setTitle(int) and the menu is left
     * empty. No settings are touched, so keys such as from survive a trip home.
     */
    public static boolean MenuHome(int id, FragmentManager fm, Context context) {
        boolean result = false;
        if (id == R.id.row_number_text) {
            Fragment fragment = new FragmentDetail();
            MainActivity.toolbar.setTitle(R.string.FIXED);
            Menu menu = MainActivity.toolbar.getMenu();
            menu.clear();
            FinishFragment(fragment, fm, "HOME");
            result = true;
        }
        return result;
    }

    /**
     * Every screen swap goes through here. It replaces whatever is in the content container, and
     * MainActivity.ONE_COLUMN picks that container: true means R.id.save and false means
     * R.id.cancel. commit() throws IllegalStateException when called after the activity's state
     * has been saved.
     */
    private static void FinishFragment(Fragment fragment, FragmentManager fm, String tag) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A null fragment leaves the begun transaction uncommitted, so nothing changes.
        if (fragment != null) {
            // Without a tag the fragment can't be found later through findFragmentByTag. Every
            // caller in this class passes one.
            if (tag != null) {
                if (MainActivity.ONE_COLUMN) {
                    fragmentTransaction.replace(R.id.save, fragment, tag);
                } else {
                    fragmentTransaction.replace(R.id.cancel, fragment, tag);
                }
            } else {
                if (MainActivity.ONE_COLUMN) {
                    fragmentTransaction.replace(R.id.save, fragment);
                } else {
                    fragmentTransaction.replace(R.id.cancel, fragment);
                }
            }
            fragmentTransaction.commit();
        }
    }

    /**
     * Puts a FragmentDetail tagged HOME into R.id.cancel without checking ONE_COLUMN. The caller
     * must know which container exists.
     */
    public static void MenuUpdateDetailFragment(FragmentManager fm) {
        Fragment fragmentDetail = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.cancel, fragmentDetail, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * Same as MenuUpdateDetailFragment, but the target is R.id.save.
     */
    public static void MenuUpdateDetailListFragment(FragmentManager fm) {
        Fragment fragmentDetail = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.save, fragmentDetail, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * add leaves any fragment already in R.id.cancel in place, unlike the replace used elsewhere
     * in this class.
     */
    public static void MenuAddDetailFragment(FragmentManager fm) {
        Fragment fragmentDetail = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.cancel, fragmentDetail, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * Adds a FragmentDetail tagged HOME to R.id.save without removing what is already there.
     */
    public static void MenuAddDetailVerticalFragment(FragmentManager fm) {
        Fragment fragmentDetail = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.save, fragmentDetail, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * Replaces the content of R.id.save with a FragmentList tagged LIST.
     */
    public static void MenuUpdateLinkFragment(FragmentManager fm) {
        Fragment fragment = new FragmentList();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.save, fragment, "LIST");
        fragmentTransaction.commit();
    }

    /**
     * Runs the same transaction as MenuUpdateDetailListFragment: a FragmentDetail tagged HOME
     * replaces the content of R.id.save.
     */
    public static void MenuUpdateLinkDetailFragment(FragmentManager fm) {
        Fragment fragmentDetail = new FragmentDetail();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.save, fragmentDetail, "HOME");
        fragmentTransaction.commit();
    }

    /**
     * Adds a FragmentList tagged LIST to R.id.save without removing existing fragments.
     */
    public static void MenuAddLinkFragment(FragmentManager fm) {
        Fragment fragment = new FragmentList();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.save, fragment, "LIST");
        fragmentTransaction.commit();
    }

    /** The warning whose screen opened a detail form: "from" holds its id when above 0. */
    private static Warning FromWarning(Context context) {
        int from = SettingUtil.readIntSettings(context, "from");
        // A value of 0 or -1, as written by the detail openers and kept by the warning paths,
        // gives null without opening the database.
        return from > 0 ? new Database(context).GetWarning(from) : null;
    }

    /**
     * Central dispatch for toolbar clicks. The first branch whose id matches calls its handler and
     * returns true.
     */
    public static boolean CheckIdLinks(int id, FragmentManager fragmentManager, Context context) {
        // selected is never changed before a matched branch returns, so every matched id returns
        // true even when the handler did nothing, for example when the target fragment is hidden.
        boolean selected = true;
        if (id == R.id.row_number_text) {
            // row_number_text is the id both MenuHome and MenuGoHome test. Only MenuHome is
            // reached from here.
            MenuHome(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_contact_detail) {
            // menu_contact_detail is both the start menu's add action and the back id that the
            // warning toolbars get from the save handlers. Both come through here to
            // MenuPercentage.
            MenuPercentage(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.row_number) {
            MenuStart(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_person_detail) {
            MenuDeviationDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_site) {
            MenuContactDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_person) {
            MenuLocationDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_start) {
            MenuParameterDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_home) {
            MenuPersonDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_location_detail) {
            MenuSiteDetail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_print) {
            MenuPersonSave(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_licence) {
            // The warning screen that opened the form, read from "from", is handed on, so saving
            // returns there.
            MenuContactSave(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.menu_deviation_detail) {
            // FromWarning is evaluated only for the save and back handlers that branch on a
            // warning. The other handlers take none.
            MenuDeviationSave(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.menu_round_warnings) {
            MenuSiteSave(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_draw) {
            MenuParameterSave(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_warning) {
            MenuLocationSave(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.row_post_code) {
            MenuDeviation(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.row_post_office_text) {
            MenuContact(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.row_post_office) {
            MenuLocation(id, fragmentManager, context, FromWarning(context));
            return selected;
        } else if (id == R.id.row_post_code_text) {
            MenuParameter(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.row_street) {
            MenuPerson(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.row_street_text) {
            MenuSite(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_person_save) {
            // From here down, most branches only call a method on a visible fragment, and no
            // screen changes.
            MenuPurchase(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_contact_save) {
            MenuViewPdf(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_location_save) {
            MenuSendEmail(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_parameter) {
            MenuPrint(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_site_save) {
            MenuViewAll(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_site_detail) {
            MenuWarningSave(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_deviation_save) {
            MenuBackDraw(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_parameter_save) {
            MenuBackWarning(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_round_save) {
            MenuBackLicence(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_warning_save) {
            MenuBackPrint(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_purchase) {
            MenuBackViewAll(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_send_email) {
            MenuDrawSave(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_view_pdf) {
            MenuDrawClear(id, fragmentManager, context);
            return selected;
        } else if (id == R.id.menu_view_all) {
            MenuDrawColor(id, fragmentManager, context);
            return selected;
        }
        // Reached only when no branch matched.
        selected = false;
        return selected;
    }
}
