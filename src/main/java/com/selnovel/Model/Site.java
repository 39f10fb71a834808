/*
 * Carries one site's stored values as plain fields with getters and setters. Nothing is checked or
 * derived, so each value reads back exactly as it was set, and is null until then.
 */
package com.selnovel.Model;

/**
 * A construction site that rounds are made on; a row of the site table (address is its street).
 */
public class Site {

    private int id;

    private String name;

    private String address;

    /**
     * Kept as text rather than int, so a house number such as "12a", or one with leading zeros, is
     * stored as given.
     */
    private String number;

    private String postOffice;

    /**
     * Also text, so a code beginning with 0 keeps that digit.
     */
    private String postCode;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
