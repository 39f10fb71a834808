package com.talrevex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnovel.Model.Contact;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

/**
 * Edits one contact's name; a stored "contact_id" above 0 loads an existing contact, anything else
 * creates a new one on save. Navigation after saving is left to LinkUtil.MenuContactSave.
 */
public class ContactDetailFragment extends Fragment {

    //Holds the database
    public Database db;

    //Holds the object for the contact
    Contact contact;

    EditText name;

    public ContactDetailFragment() {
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
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new ContactDetailFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }
        LinkUtil.UpdateMenuSaveBack(R.string.CLEAR,R.id.menu_licence,R.id.row_post_office_text,getContext());

        // The database is opened only after the early return, so a fragment that returns early
        // never opens one.
        db = new Database(getContext());

        //Creates the name edittext; looked up in this fragment's own view, since the activity
        //holds a container with the same id
        name = (EditText) getView().findViewById(R.id.detail_container);

        //Get the chosen contact
        int id = SettingUtil.readIntSettings(getContext(),"contact_id");

        //If the contact exists load it from the db
        if(id>0){
            contact = db.GetContact(id);
            name.setText(contact.getName());
        }
    }

    //Saves the information
    public void Save(){
        // A null contact means no contact was loaded. The id from AddContact is kept, so a second
        // Save on the same screen updates that contact instead of adding another.
        if(contact==null){
            contact = new Contact();
            contact.setName(name.getText().toString());
            contact.setId(db.AddContact(contact));
        }
        else{
            contact.setName(name.getText().toString());
            db.UpdateContact(contact);
        }
    }

}
