package com.selnovel.utils;

import com.selnovel.Model.Contact;

import java.util.Comparator;

/**
 * Orders Contacts by name with String.compareTo: case-sensitive, uppercase before lowercase; a null
 * name throws.
 */
public class ContactComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact lhs, Contact rhs) {
        // Equal names compare 0, so a stable sort keeps their earlier order.
        return lhs.getName().compareTo(rhs.getName());
    }
}
