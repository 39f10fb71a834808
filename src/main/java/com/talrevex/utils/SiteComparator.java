/*
 * Orders sites by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
 * "alpha".
 */
package com.talrevex.utils;

import com.selnovel.Model.Site;

import java.util.Comparator;

public class SiteComparator implements Comparator<Site> {

    @Override
    public int compare(Site lhs, Site rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }
}
