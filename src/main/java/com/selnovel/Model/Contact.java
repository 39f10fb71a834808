package com.selnovel.Model;

/**
 * The person responsible named on a warning; a row of the contact table.
 */
public class Contact {

    /**
     * Row id, the value a Warning's contact field holds.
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
