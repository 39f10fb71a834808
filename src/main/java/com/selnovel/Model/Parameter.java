package com.selnovel.Model;

/**
 * An inspection item, one plus/minus row of every round; a row of the parameter table.
 */
public class Parameter {

    /**
     * Row id, held by Deviation.parameter, Percentage.parameter and Warning.paramId.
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
