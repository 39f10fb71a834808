/*
 * Builds a safety report PDF for the round whose id is stored in settings, and lets the user view
 * it, email it, or buy a monthly print subscription through in-app billing. onActivityCreated
 * first reads the round and builds the report, passing the current licensed flag. It copies the
 * file to the cache dir, then starts billing setup. Successful setup triggers an inventory query,
 * and its listener sets the subscription flags and rebuilds the toolbar menu. A purchase result
 * returns through onActivityResult to the helper, which calls mPurchaseFinishedListener. The
 * static fileName links report creation to ViewPdf and SendPdf until GoBack clears it.
 */
package com.selnovel.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selnovel.Model.Round;
import com.selnovel.billingUtils.IabHelper;
import com.selnovel.billingUtils.IabResult;
import com.selnovel.billingUtils.Inventory;
import com.selnovel.billingUtils.Purchase;
import com.selnovel.utils.Database;
import com.selnovel.utils.FragmentUtil;
import com.selnovel.utils.LinkUtil;
import com.selnovel.utils.PhotoUtil;
import com.selnovel.utils.PrintReport;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.MainActivity;
import com.selnovel.selnovel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrintFragment extends Fragment {

    /**
     * Assigned in onActivityCreated only after the saved-state check, so it is still null when
     * handed to FragmentUtil.
     */
    private Database db;
    /**
     * Found in the activity's view tree, so AddButtons and updateUi must not run before
     * onActivityCreated assigns it.
     */
    public TextView printsLeft;
    /**
     * Set true only by the inventory and purchase listeners, which run after the report is built,
     * so PrintSafetyReports sees the value from before billing state is known.
     */
    private boolean licensed = false;
    private Round round;
    /**
     * Static, so shared by every PrintFragment instance; ViewPdf and SendPdf resolve it against
     * the cache dir, and GoBack sets it to null.
     */
    public static String fileName;

    /**********LICENSING***********/

    String mPrints = "";
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    // The helper object
    IabHelper mHelper;
    /**
     * The only product id used, both to read the inventory and to launch a purchase.
     */
    static final String SKU_PRINTS_MONTHLY = "10_prints"; // 10 prints per month
    /**
     * Mirrors the auto-renew state of the owned subscription; not read anywhere else in this
     * class.
     */
    boolean mAutoRenewEnabled = false;
    /**
     * Drives updateUi, purchaseAlert's text, and whether ConfirmPurchase passes an old SKU.
     */
    boolean mSubscribedToPrints = false;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Only an auto-renewing purchase of the monthly SKU sets the licensed state. An absent or
        // non-renewing one resets mPrints and mAutoRenewEnabled but leaves licensed and
        // mSubscribedToPrints as they were.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure? If so, quit.
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Purchase monthlyPrintPurchase = inventory.getPurchase(SKU_PRINTS_MONTHLY);
            if (monthlyPrintPurchase != null && monthlyPrintPurchase.isAutoRenewing()) {
                mPrints = SKU_PRINTS_MONTHLY;
                mAutoRenewEnabled = true;
                mSubscribedToPrints = true;
                licensed = true;
                // Rebuilds the menu now that licensed may have changed.
                AddButtons();
            } else {
                mPrints = "";
                mAutoRenewEnabled = false;
                AddButtons();
            }

            // Refreshes the label from mSubscribedToPrints after the menu rebuild has set it from
            // licensed.
            updateUi();
        }
    };

    /**********************************************/

    public PrintFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_print, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // FragmentUtil gets a fresh instance; a return of 1 ends setup here, so nothing below runs
        // for this instance.
        PrintFragment fragment = new PrintFragment();
        int frag_status = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, fragment, getActivity().getSupportFragmentManager(), "PRINT");
        if(frag_status == 1) return; // if we started fragment, then we dont need to set up

        printsLeft = (TextView) getActivity().findViewById(R.id.prints_left);

        // create report
        db = new Database(getContext());
        // Written by the screen that opened this one; GoBack writes it back before leaving.
        int id = SettingUtil.readIntSettings(getContext(), "round_id");
        round = db.GetRound(id);
        PrintReport report = new PrintReport();
        // The returned name is relative, so it is later joined with getCacheDir() by the share and
        // view methods.
        fileName = report.PrintSafetyReports(round, licensed, getContext());
        // ViewPdf and SendPdf look the file up under getCacheDir(), so the copy must exist before
        // either is used.
        PhotoUtil.CopyFileToCacheDir(getContext(), fileName);

        // test see if the pdf reader is installed real quick
        final Button foxitButton = (Button)getActivity().findViewById(R.id.foxit_btn);
        // getPackageInfo succeeds only when the reader is installed; then the download button is
        // hidden, otherwise it opens the store page.
        if(isPackageInstalled("com.xodo.pdf.reader", getContext())) {
            foxitButton.setVisibility(View.GONE);
        }
        else {
            foxitButton.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    DownloadFoxit(v);
                }
            });
        }

        /***PURCHASE CODE***/
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // A new helper per onActivityCreated; onDestroy disposes it and sets the field to null.
        mHelper = new IabHelper(getContext(), base64EncodedPublicKey);

        mHelper.enableDebugLogging(false);

        // Setup is asynchronous: success leads to queryInventoryAsync, whose listener updates
        // flags and menu later on the callback.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });


        // Runs before the inventory answer, so a fresh fragment first shows the unlicensed menu;
        // the listener rebuilds it afterwards.
        AddButtons();
    }

    /**
     * Returning false lets the WebView load every URL itself instead of handing it to another app.
     */
    private class Callback extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            return(false);
        }
    }

    /**
     * Sends the report as a one-element URI list with an empty subject and recipient, leaving both
     * to the user.
     */
    public void SendPdf(){
        File file = new File(getContext().getCacheDir(),fileName);

        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});

        // FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
        // paths configured for this authority.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.selnovel.utils.PrintFragment", file);

        {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(uri);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        try {
            // A missing handler is reported with a toast instead of letting
            // ActivityNotFoundException escape.
            getContext().startActivity(Intent.createChooser(shareIntent, "Email:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Sorry No email Application was found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears and refills the toolbar menu; item ids are handled elsewhere. Orders sort the items:
     * purchase 10, view 20, back 30, email 40. Unlicensed gives purchase then back; licensed gives
     * purchase, view, back, email.
     */
    private void AddButtons() {
        //set header of menu
        MainActivity.toolbar.getMenu().clear();
        MainActivity.toolbar.setTitle(R.string.PRINT);

        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();

        // back button
        MenuItem b = menu.add(0, R.id.menu_back_print, 30, R.string.GO_BACK);
        b.setIcon(R.mipmap.back_icon);
        b.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // if not licensed show butons
        if (!licensed) {
            MenuItem s = menu.add(0, R.id.menu_purchase, 10, R.string.PURCHASE_PRINTS);
            s.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            // Sets the label too, so this method needs printsLeft already assigned.
            printsLeft.setText(getText(R.string.NOT_LICENSED));
        }
        else {
            printsLeft.setText(getText(R.string.LICENSED));

            MenuItem s = menu.add(0, R.id.menu_send_email, 40, R.string.SEND_AN_EMAIL);
            s.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            // view pdf button
            MenuItem a = menu.add(0, R.id.menu_view_pdf, 20, R.string.VIEW_PDF);
            a.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            MenuItem d = menu.add(0, R.id.menu_purchase, 10, R.string.PURCHASE_PRINTS);
            d.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /**
     * Opens the cached report in an external PDF viewer; without one, a dialog offers the store
     * page or a return to PercentageFragment.
     */
    public void ViewPdf(){
        File file = new File(getContext().getCacheDir(),fileName);

        Uri uri = FileProvider.getUriForFile(getContext(), "com.selnovel.utils.PrintFragment", file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The viewer receives a content URI, and this flag lets it read the file without storage
        // permission.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ask user to download pdf viewer because they dont have it
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
            builder.setTitle(getText(R.string.INSTALL_PDF));
            builder.setMessage(getText(R.string.DOWNLOAD_PDF));

            // yes they do want to download
            builder.setPositiveButton(getText(R.string.Yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the package page in an installed app store.
                    intent.setData(Uri.parse("market://details?id=" + "com.xodo.pdf.reader"));
                    startActivity(intent);
                }
            });

            // no they don't want to diwnload, go back
            builder.setNegativeButton(getText(R.string.No), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GoBack();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DownloadFoxit(View v){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.xodo.pdf.reader"));
        startActivity(intent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the round id back so PercentageFragment reads the same round, and clears fileName
     * before replacing this screen.
     */
    public void GoBack(){
        PercentageFragment NewFragment = new PercentageFragment();
        SettingUtil.writeIntSettings(getContext(), "round_id", round.getId());

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // reset file name
        this.fileName = null;
        LinkUtil.UpdateMenuPercentage(getContext());

        // if one column layout
        if(MainActivity.ONE_COLUMN){
            // The single-column layout swaps the list pane; the two-column layout swaps the detail
            // pane, both tagged PERCENTAGE.
            fragmentTransaction.replace(R.id.list_container, NewFragment, "PERCENTAGE");
        }
        else
            fragmentTransaction.replace(R.id.detail_container, NewFragment, "PERCENTAGE");

        fragmentTransaction.commit();
    }

    /**************PURCHASE CODE**************/

    public void onMonthlyPrintsClicked() {
        // Shows an error dialog and stops before any purchase flow when the billing service lacks
        // subscription support.
        if (!mHelper.subscriptionsSupported()) {
            complain("Subscriptions not supported on your device yet. Sorry!");
            return;
        }

        // Exceptions thrown while launching the flow are shown as an error dialog instead of
        // propagating.
        try {
            ConfirmPurchase();
        }
        catch (Exception e) {
            complain(e.getMessage());
        }
    }

    /**
     * If already subscribed, the current SKU is passed as the old SKU, so the flow replaces that
     * subscription with the same one; the payload is a fixed string.
     */
    public void ConfirmPurchase() {
        String payload = "OH_BEHAVE";

        List<String> oldSkus = null;
        if (mSubscribedToPrints) {
            oldSkus = new ArrayList<>();
            oldSkus.add(SKU_PRINTS_MONTHLY);
        }

        // The result comes back to onActivityResult with RC_REQUEST, and the helper then calls
        // mPurchaseFinishedListener.
        mHelper.launchPurchaseFlow(getActivity(), SKU_PRINTS_MONTHLY, IabHelper.ITEM_TYPE_SUBS,
                oldSkus, RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (mHelper != null) {
            // When mHelper is null, nothing is forwarded and super is not called either.
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Only a successful purchase of the monthly SKU changes state; any other SKU is ignored
        // without a message.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }

            // Sets the same flags as the inventory listener, then rebuilds the menu and label.
            if (purchase.getSku().equals(SKU_PRINTS_MONTHLY)) {
                alert(getString(R.string.THANK_YOU_FOR_PUCHASE));
                mSubscribedToPrints = true;
                mAutoRenewEnabled = purchase.isAutoRenewing();
                mPrints = purchase.getSku();
                licensed = true;
                AddButtons();
                updateUi();
            }
        }
    };

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        // very important:
        try { if (mHelper != null) mHelper.dispose(); } catch (Exception p) { }
        // Every billing listener checks for null, so late callbacks return without touching the
        // UI.
        mHelper = null;
    }

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Returns in every case, null helper or not, so a completed consumption changes nothing
        // here.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
        }
    };

    public void updateUi() {
        // Reads mSubscribedToPrints, not licensed; both listeners set the two together on success.
        printsLeft.setText(!mSubscribedToPrints ? getText(R.string.NOT_LICENSED) : getText(R.string.LICENSED));
    }

    void complain(String message) {
        // Prefixes the message with Error: and shows it through alert.
        alert("Error: " + message);
    }

    void alert(String message) {
        // Support-library dialog whose only button, OK, has a null listener, so a tap simply
        // dismisses it.
        android.support.v7.app.AlertDialog.Builder bld = new android.support.v7.app.AlertDialog.Builder(getContext());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    /**
     * Text depends on mSubscribedToPrints, but Yes always runs onMonthlyPrintsClicked, so the
     * subscribed wording still leads into the purchase flow.
     */
    public void purchaseAlert() {
        // build and set answer view
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_only_label, null);
        builder.setView(dialogView);

        TextView topic = (TextView) dialogView.findViewById(R.id.topic);
        TextView value = (TextView) dialogView.findViewById(R.id.value);
        topic.setText(!mSubscribedToPrints ? getText(R.string.BUY_PRINTS) : getText(R.string.CANCEL_ORDER));
        value.setText(!mSubscribedToPrints ? getText(R.string.BUY_PRINTS_TEXT) : getText(R.string.CANCEL_ORDER_TEXT));
        final android.app.AlertDialog alert = builder.create();

        // set save button
        Button save = (Button) dialogView.findViewById(R.id.save);
        save.setText(getText(R.string.Yes));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMonthlyPrintsClicked();
                // Dismissed after the purchase flow is started, so the billing screen opens over
                // this dialog.
                alert.dismiss();
            }
        });

        // set cancel button
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        cancel.setText(getText(R.string.No));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; no billing call is made.
                alert.dismiss();
            }
        });

        // show that alert
        alert.show();
    }
}
