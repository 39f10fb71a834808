/*
 * Edits one person's name. onActivityCreated reads "person_id" from settings and, when it is above
 * zero, loads that person into the text field; Save then inserts a new Person or updates the
 * loaded one.
 */
package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Person;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

public class PersonDetailFragment extends Fragment {
    public Database db;
    Person person;
    EditText name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site, container, false);
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int check = FragmentUtil.CheckIfBundleNull(savedInstanceState, this.db, new PersonDetailFragment(), getActivity().getSupportFragmentManager());
        if (check != 1) {
            LinkUtil.UpdateMenuSaveBack(R.string.No, R.id.menu_print, R.id.row_street, getContext());
            db = new Database(getContext());
            name = (EditText)getActivity().findViewById(R.id.detail_container);
            int id = SettingUtil.readIntSettings(getContext(),"person_id");


            // An id of 0 or below leaves person null and the field empty, so the next Save adds a
            // new person.
            if(id > 0)
            {
                person = db.GetPerson(id);
                name.setText(person.getName());
            }
        }
    }
    /**
     * Needs name and db from onActivityCreated. After the first Save of a new person, person is no
     * longer null, so a second Save calls UpdatePerson on that same object instead of adding
     * another.
     */
    public void Save(){
        if(person == null) {
            person = new Person();
            person.setName(name.getText().toString());
            db.AddPerson(person);
        } else {
            person.setName(name.getText().toString());
            db.UpdatePerson(person);
        }
    }


}
