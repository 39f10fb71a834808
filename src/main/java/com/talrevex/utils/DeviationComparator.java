/*
 * Sorts deviations alphabetically by name with case-sensitive String.compareTo, so uppercase
 * letters sort before lowercase.
 */
package com.talrevex.utils;

import com.selnovel.Model.Deviation;

import java.util.Comparator;

public class DeviationComparator implements Comparator<Deviation> {
	@Override
	public int compare(Deviation lhs, Deviation rhs) {
		return lhs.getName().compareTo(rhs.getName());
	}
}
