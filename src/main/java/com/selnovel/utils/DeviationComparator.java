/*
 * Orders deviations by name with case-sensitive String.compareTo, so uppercase sorts first.
 */
package com.selnovel.utils;

import com.selnovel.Model.Deviation;

import java.util.Comparator;

public class DeviationComparator implements Comparator<Deviation> {

    @Override
    public int compare(Deviation p1, Deviation p2) {
        return p1.getName().compareTo(p2.getName());
    }
}
