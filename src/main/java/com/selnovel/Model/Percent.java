package com.selnovel.Model;

/**
 * The totals of a whole round, summed from its Percentage rows, with the share of plus in percent.
 */
public class Percent extends Percentage {
}
