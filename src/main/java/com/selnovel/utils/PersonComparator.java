package com.selnovel.utils;

import com.selnovel.Model.Person;

import java.util.Comparator;

/**
 * Orders Persons by name with String.compareTo: case-sensitive, uppercase before lowercase; a null
 * name throws.
 */
public class PersonComparator implements Comparator<Person> {

    @Override
    public int compare(Person lhs, Person rhs) {
        // Equal names compare 0, so a stable sort keeps their earlier order.
        return lhs.getName().compareTo(rhs.getName());
    }
}
