/*
 * Edits one site's name, number, address, post code and post office. onActivityCreated finds the
 * five EditText fields through the activity and, when the stored site_id is positive, loads that
 * site and fills the fields. Save copies the fields either into a new Site, which is added, or
 * into the loaded one, which is updated, and then moves on through LinkUtil.MenuSite. Save relies
 * on onActivityCreated having set db and the fields first.
 */
package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Site;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

public class SiteDetailFragment extends Fragment {
    public Database db;
    EditText name, number, postCode, postOffice, address;
    /**
     * Stays null when no positive site_id was stored, and Save reads null as a request to create a
     * new site.
     */
    Site site;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_header_main, container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A result of 1 skips setup, leaving db, the fields and site unset.
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, db, new SiteDetailFragment(),getActivity().getSupportFragmentManager());
        if(check != 1)
        {
            LinkUtil.UpdateMenuSaveBack(R.string.REMOVE_PERSON_AND_ROUNDS, R.id.menu_round_warnings, R.id.row_street_text, getContext());
            db = new Database(getContext());

            //Find all values
            name = (EditText) getActivity().findViewById(R.id.detail_container);
            // Each lookup is cast to EditText, so each id must name an EditText in the activity's
            // current layout.
            number = (EditText) getActivity().findViewById(R.id.foxit_btn);
            postCode  = (EditText) getActivity().findViewById(R.id.btn_add_site);
            postOffice = (EditText) getActivity().findViewById(R.id.btn_add_person);
            address = (EditText) getActivity().findViewById(R.id.warnings_detail);

             //Open site
            int id = SettingUtil.readIntSettings(getContext(), "site_id");
            // Only a positive id loads a site. Otherwise the fields stay as inflated and site
            // stays null.
            if(id > 0) {
                site = db.GetSite(id);
                name.setText(site.getName());
                number.setText(site.getNumber());
                address.setText(site.getAddress());
                postCode.setText(site.getPostCode());
                postOffice.setText(site.getPostOffice());
            }
        }
    }

    public void Save()
    {
        // Both branches copy the same five fields. Only the database call differs: AddSite for a
        // new site, UpdateSite for the loaded one.
        if(site == null)
        {
            site = new Site();
            site.setName(name.getText().toString());
            site.setAddress(address.getText().toString());
            site.setNumber(number.getText().toString());
            site.setPostOffice(postOffice.getText().toString());
            site.setPostCode(postCode.getText().toString());
            db.AddSite(site);
        }
        else
        {
            site.setName(name.getText().toString());
            site.setAddress(address.getText().toString());
            site.setNumber(number.getText().toString());
            site.setPostOffice(postOffice.getText().toString());
            site.setPostCode(postCode.getText().toString());
            db.UpdateSite(site);
        }
        // Navigation runs right after the database call, in the same method.
        LinkUtil.MenuSite(R.id.menu_round_warnings, getFragmentManager(), getContext());
    }
}
