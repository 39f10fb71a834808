package com.selnovel.Model;

/**
 * An inspector who makes rounds; a row of the person table.
 */
public class Person {

    /**
     * Row id, the value a Round's person field holds.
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
