package com.selnovel.Model;

/**
 * Bought prints: the item (SKU), how many prints it gives and how many are used; a row of the licence table.
 */
public class Licences {

    private int id;

    /**
     * The SKU of the bought item.
     */
    private String item;

    /**
     * Prints this item gives in all; prints minus usedPrints is what is left, e.g. 10 and 3 leave
     * 7.
     */
    private int prints;

    private int usedPrints;

    /**
     * Kept as text, as stored.
     */
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getPrints() {
        return prints;
    }

    public void setPrints(int prints) {
        this.prints = prints;
    }

    public int getUsedPrints() {
        return usedPrints;
    }

    public void setUsedPrints(int usedPrints) {
        this.usedPrints = usedPrints;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
