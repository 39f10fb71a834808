/*
 * Produces a PDF report for the round chosen in settings and lets the user view or email it,
 * charging each view or send against a stored print licence. onActivityCreated first works out
 * whether a licence with prints left exists, then generates the report with that flag, copies the
 * file into the cache directory and builds a toolbar menu to match. ViewPdf and SendPdf each count
 * a print through UsePrint and then share the cached file through a FileProvider content URI. The
 * static fileName carries the file name between these calls. GoBack and PurchasePrints store the
 * round id and switch to another fragment.
 */
package com.talrevex.fragments;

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
import android.widget.Toast;

import com.selnovel.Model.Licences;
import com.selnovel.Model.Round;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.talrevex.utils.PhotoUtil;
import com.talrevex.utils.PrintReport;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

import java.io.File;
import java.util.ArrayList;

public class PrintFragment extends Fragment{
    private Database db;
    private Round round;
    /**
     * Set only by CheckIfLicenced; it decides both the report variant and which toolbar items
     * AddButtons shows.
     */
    private boolean licensed = false;
    Licences licence = null;
    /**
     * Static, so the report's name outlives this instance; set when the report is generated and
     * cleared to null in GoBack.
     */
    public static String fileName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_round, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When CheckIfBundleNull returns 1, nothing below runs and db stays unset.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState,db, new PrintFragment(),getActivity().getSupportFragmentManager());

        if(check != 1) {
            db = new Database(getContext());

            // Has to run before PrintSafetyReports so the report is generated with the current
            // licence state.
            CheckIfLicenced(null);
            int round_id = SettingUtil.readIntSettings(getContext(), "round_id");

            round = db.GetRound(round_id);

            PrintReport report = new PrintReport();
            fileName = report.PrintSafetyReports(round, licensed, getContext());

            // ViewPdf and SendPdf build their File from getCacheDir() and this name, so the copy
            // must exist there before either runs.
            PhotoUtil.CopyFileToCacheDir(getContext(), fileName);

            Button foxitButton = (Button) getActivity().findViewById(R.id.menu_item);

            // The download button is hidden when the PDF reader package is installed; otherwise
            // clicking it opens the reader's store listing.
            if (isPackageInstalled("com.xodo.pdf.reader", getContext())) {
                foxitButton.setVisibility(View.GONE);
            } else {

                foxitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadFoxit(v);
                    }
                });
            }

            AddButtons();

        }



    }


    /**
     * Counts a print first, then offers the cached PDF through a chooser so the user picks the
     * sending app. If no app can take the intent, a toast is shown instead.
     */
    public void SendPdf(){

        UsePrint(fileName);

        File filelocation = new File(getContext().getCacheDir(), fileName);

        Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[] {""} );
        // The authority string has to match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(getContext(), "com.talrevex.utils.PrintFragment", filelocation);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(path);
        email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        try {
            // the user can choose the email client
            getContext().startActivity(Intent.createChooser(email, "Email:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "Sorry No email Application was found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Adds one to the licence's used prints and saves it, then re-runs CheckIfLicenced. That check
     * may delete the licence and rebuild the menu once no prints remain.
     */
    private void UsePrint(String fileName) {
        licence = db.GetLicence();
        licence.setUsedPrints(licence.getUsedPrints()+1);
        db.UpdateLicence(licence);
        CheckIfLicenced(fileName);
    }

    /**
     * Three cases, decided by GetLicencePrintsLeft. Above zero keeps licensed true. Exactly zero
     * deletes the licence, clears licensed and rebuilds the menu. Below zero only clears licensed.
     */
    private void CheckIfLicenced(String fileName) {

        licence = db.GetLicence();
        if(db.GetLicencePrintsLeft() > 0){
            licensed = true;
        }
        else if(db.GetLicencePrintsLeft() == 0){
            db.DeleteLicense(licence);
            licensed = false;
            AddButtons();
        }
        else{
            licensed = false;
        }

    }

    /**
     * Rebuilds the toolbar menu from scratch. The exit item has order 30 and the others have 10
     * and 20, so it sorts after them. An unlicensed state adds one extra item and a licensed state
     * adds two.
     */
    @SuppressWarnings("deprecation")
    private void AddButtons(){

        MainActivity.toolbar.getMenu().clear();
        MainActivity.toolbar.setTitle(R.string.PARAMETERS);
        Menu menu = MainActivity.toolbar.getMenu();
        menu.clear();

        MenuItem arrow = menu.add(Menu.NONE,R.id.menu_warning_save,30, R.string.EXIT);
        arrow.setIcon(R.mipmap.back_icon);
        arrow.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);

        if(!licensed){
            MenuItem item = menu.add(Menu.NONE,R.id.menu_person_save,10,R.string.POST_CODE);
            item.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        else{

            MenuItem item = menu.add(Menu.NONE,R.id.menu_location_save,10,R.string.REMOVE_LOCATION_AND_ROUNDS);
            item.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);

            MenuItem item1 = menu.add(Menu.NONE,R.id.menu_contact_save,20,R.string.TEST_WORKING);
            item1.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);

        }

    }

    /**
     * Counts a print, then asks another app to display the cached PDF;
     * FLAG_GRANT_READ_URI_PERMISSION gives that app read access to the content URI.
     */
    public void ViewPdf() {

        UsePrint(fileName);

        File filelocation = new File(getContext().getCacheDir(), fileName);
        Uri path = FileProvider.getUriForFile(getContext(), "com.talrevex.utils.PrintFragment", filelocation);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getText(R.string.IMAGE));
            builder.setMessage(getText(R.string.DOWNLOAD_BUTTON));
            builder.setPositiveButton(getText(R.string.USE_PRINTS), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.xodo.pdf.reader"));
                    startActivity(intent);

                }
            });

            builder.setNegativeButton(getText(R.string.NOTICE), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    GoBack();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        catch(Exception e)
        {
            // Any other failure while launching the viewer is only logged.
            e.printStackTrace();
        }
    }

    public void DownloadFoxit(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.xodo.pdf.reader"));
        startActivity(intent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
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
     * Writes the round id back to settings, drops the static file name and swaps in
     * PercentageFragment, using the same container choice as the other transitions.
     */
    public void GoBack(){
        Fragment fragm = new PercentageFragment();
        SettingUtil.writeIntSettings(getContext(),"round_id", round.getId());
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fileName = null;
        LinkUtil.UpdateMenuPercentage(getContext());
        if((MainActivity.ONE_COLUMN))
            fragmentTransaction.replace(R.id.save,fragm,"PERCENTAGE");
        else fragmentTransaction.replace(R.id.cancel,fragm,"PERCENTAGE");
        fragmentTransaction.commit();
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load every URL itself.
     */
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Stores the round id, then replaces this fragment with LicenceFragment in the container
     * chosen by MainActivity.ONE_COLUMN.
     */
    public void PurchasePrints() {

        SettingUtil.writeIntSettings(getContext(),"round_id", round.getId());
        Fragment fragm = new LicenceFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fragmentManager.beginTransaction();
        LinkUtil.UpdateMenuLicence(getContext());
        if((MainActivity.ONE_COLUMN))
            fragmentTransaction.replace(R.id.save,fragm,"LICENCE");
        else fragmentTransaction.replace(R.id.cancel,fragm,"LICENCE");
        fragmentTransaction.commit();

    }

    }
