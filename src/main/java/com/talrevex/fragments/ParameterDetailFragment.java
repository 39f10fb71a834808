/*
 * Edits the name of a single parameter in the same way as the location editor. onActivityCreated
 * loads the parameter named by the "parameter_id" setting when that id is positive. Save then
 * inserts or updates the record and navigates back through LinkUtil.MenuParameter.
 */
package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Parameter;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

public class ParameterDetailFragment extends Fragment {

    //Holds the database
    public Database db;

    //Holds the object for the parameter
    Parameter parameter;

    EditText name;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_person, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // A result of 1 ends setup before db and name are assigned, and Save depends on both of
        // them.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new ParameterDetailFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }
        LinkUtil.UpdateMenuSaveBack(R.string.NOT_LICENSED,R.id.menu_draw,R.id.row_post_code_text,getContext());
        db = new Database(getContext());

        //Creates the name edittext
        name = (EditText) getActivity().findViewById(R.id.detail_container);

        //Get the chosen parameter
        int id = SettingUtil.readIntSettings(getContext(),"parameter_id");

        //If the parameter exists load it from the db
        if(id>0){
            // Only positive ids are loaded. Zero or negative ids leave parameter null, and Save
            // treats that as a new record.
            parameter = db.GetParameter(id);
            name.setText(parameter.getName());
        }
    }

    //Saves the information
    public void Save(){
        // After AddParameter the object stays in the field, so a second Save updates the record
        // instead of adding it again.
        if(parameter==null){
            parameter = new Parameter();
            parameter.setName(name.getText().toString());
            db.AddParameter(parameter);
        }
        else{
            parameter.setName(name.getText().toString());
            db.UpdateParameter(parameter);
        }

        // Unlike the location editor, this looks up no warning before navigating back.
        LinkUtil.MenuParameter(R.id.menu_draw,getFragmentManager(),getContext());
    }

}
