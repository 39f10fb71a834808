package com.selnovel.Model;

/**
 * A deviation found in a round under one parameter, at a location, with a contact (all ids) and a
 * photo i<photo>.jpg, where 1 means no photo; a row of the warning table.
 */
public class Warning {

    private int id;

    /**
     * Id of the Round the warning was found in.
     */
    private int round;

    /**
     * Id of the Parameter the deviation was found under.
     */
    private int paramId;

    private int deviation;

    private int location;

    private int contact;

    /**
     * Names the file i<photo>.jpg in the app's files directory, the file PhotoContentProvider
     * opens.
     */
    private int photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getParamId() {
        return paramId;
    }

    public void setParamId(int paramId) {
        this.paramId = paramId;
    }

    public int getDeviation() {
        return deviation;
    }

    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getContact() {
        return contact;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }
}
