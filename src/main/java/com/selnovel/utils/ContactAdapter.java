package com.selnovel.utils;

import android.app.Activity;

import com.selnovel.Model.Contact;

import java.util.List;

/**
 * Contact rows in the contact list: the contact's name.
 */
public class ContactAdapter extends NameRowAdapter<Contact> {

    public ContactAdapter(Activity context, List<Contact> list) {
        super(context, list);
    }

    @Override
    protected String getName(Contact contact) {
        // A null name leaves the row text empty.
        return contact.getName();
    }
}
