package com.selnovel.utils;

import com.selnovel.Model.Parameter;

import java.util.Comparator;

/**
 * Orders Parameters by name with String.compareTo: case-sensitive, uppercase before lowercase; a null
 * name throws.
 */
public class ParameterComparator implements Comparator<Parameter> {

    @Override
    public int compare(Parameter lhs, Parameter rhs) {
        // Equal names compare 0, so a stable sort keeps their earlier order.
        return lhs.getName().compareTo(rhs.getName());
    }
}
