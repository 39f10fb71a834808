package com.selnovel.Model;

/**
 * A kind of fault found under one parameter (its id); a row of the deviation table.
 */
public class Deviation {

    /**
     * Row id, the value a Warning's deviation field holds.
     */
    private int id;

    private String name;

    /**
     * Id of the Parameter this deviation belongs to, the value a Warning's paramId holds.
     */
    private int parameter;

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

    public int getParameter() {
        return parameter;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }
}
