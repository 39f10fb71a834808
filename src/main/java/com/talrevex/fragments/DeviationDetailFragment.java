package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Deviation;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

/**
 * Edits one deviation's name; a stored "deviation_id" above 0 loads an existing deviation, anything
 * else creates a new one on save, under the parameter stored as "parameter_id". Navigation after
 * saving is left to LinkUtil.MenuDeviationSave.
 */
public class DeviationDetailFragment extends Fragment {

    //Holds the database
    public Database db;

    //Holds the object for the deviation
    Deviation deviation;

    EditText name;

    public DeviationDetailFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // When this returns 1 the method stops before db and name are set, so Save can only run on
        // an instance that got past this check.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new DeviationDetailFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }
        LinkUtil.UpdateMenuSaveBack(R.string.DATABASE,R.id.menu_deviation_detail,R.id.row_post_code,getContext());

        db = new Database(getContext());

        //Creates the name edittext; looked up in this fragment's own view, since the activity
        //holds a container with the same id
        name = (EditText) getView().findViewById(R.id.detail_container);

        //Get the chosen deviation
        int id = SettingUtil.readIntSettings(getContext(),"deviation_id");

        //If the deviation exists load it from the db
        if(id>0){
            deviation = db.GetDeviation(id);
            name.setText(deviation.getName());
        }
    }

    //Saves the information
    public void Save(){
        // The parameter is read again on each save. A new deviation takes whatever is stored, even
        // 0 or less; only an update skips values not above 0.
        int parameterId = SettingUtil.readIntSettings(getContext(),"parameter_id");
        // A null deviation means none was loaded. The id from AddDeviation is kept, so a second
        // Save updates that deviation instead of adding another.
        if(deviation==null){
            deviation = new Deviation();
            deviation.setName(name.getText().toString());
            deviation.setParameter(parameterId);
            deviation.setId(db.AddDeviation(deviation));
        }
        else{
            deviation.setName(name.getText().toString());
            //An unset parameter keeps the one the deviation already has
            if(parameterId>0){
                deviation.setParameter(parameterId);
            }
            db.UpdateDeviation(deviation);
        }
    }

}
