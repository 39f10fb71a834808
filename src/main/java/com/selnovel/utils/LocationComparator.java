package com.selnovel.utils;

import com.selnovel.Model.Location;

import java.util.Comparator;

/**
 * Orders Locations by name with String.compareTo: case-sensitive, uppercase before lowercase; a null
 * name throws.
 */
public class LocationComparator implements Comparator<Location> {

    @Override
    public int compare(Location lhs, Location rhs) {
        // Equal names compare 0, so a stable sort keeps their earlier order.
        return lhs.getName().compareTo(rhs.getName());
    }
}
