/*
 * Edits the name of a single location. onActivityCreated loads the location chosen by the
 * "location_id" setting. Save then inserts a new record or updates the loaded one and navigates
 * back through LinkUtil.MenuLocation. A positive "from" setting names a warning that is passed
 * along during that navigation.
 */
package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Location;
import com.selnovel.Model.Warning;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

public class LocationDetailFragment extends Fragment {

    //Holds the database
    public Database db;

    //Holds the object for the location
    Location location;

    EditText name;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // A result of 1 ends setup before db and name are assigned, and Save relies on both of
        // them.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new LocationDetailFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }
        LinkUtil.UpdateMenuSaveBack(R.string.LEVELS,R.id.menu_warning,R.id.row_post_office,getContext());

        db = new Database(getContext());

        //Creates the name edittext
        name = (EditText) getActivity().findViewById(R.id.detail_container);

        //Get the chosen location
        int id = SettingUtil.readIntSettings(getContext(),"location_id");

        //If the location exists load it from the db
        if(id>0){
            // Only positive ids are loaded. For zero or less, location stays null and Save adds a
            // new record instead.
            location = db.GetLocation(id);
            name.setText(location.getName());
        }
    }

    //Saves the information
    public void Save(){
        // A null location marks a new entry. After AddLocation the same object stays in the field,
        // so a second Save takes the update branch.
        if(location==null){
            location = new Location();
            location.setName(name.getText().toString());
            db.AddLocation(location);
        }
        else{
            location.setName(name.getText().toString());
            db.UpdateLocation(location);
        }

        Warning warning = null;
        int from = SettingUtil.readIntSettings(getContext(),"from");
        // LocationFragment writes 0 to "from" when it opens this screen, so on that path no
        // warning is looked up and null is passed on.
        if(from>0){
            warning = db.GetWarning(from);
        }

        LinkUtil.MenuLocation(R.id.menu_warning,getFragmentManager(),getContext(),warning);
    }

}
