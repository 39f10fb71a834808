package com.selnovel.utils;

import android.app.Activity;

import com.selnovel.Model.Person;

import java.util.List;

/**
 * Person rows in the person list: the person's name.
 */
public class PersonAdapter extends NameRowAdapter<Person> {

    /**
     * Rows show in the order of list; the adapter does not sort it.
     */
    public PersonAdapter(Activity context, List<Person> list) {
        super(context, list);
    }

    @Override
    protected String getName(Person person) {
        return person.getName();
    }
}
