package com.selnovel.Model;

/**
 * The place on a site where a warning was found; a row of the location table.
 */
public class Location {

    /**
     * Row id, the value a Warning's location field holds.
     */
    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
