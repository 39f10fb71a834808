package com.selnovel.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One inspection of a site by a person (both ids), dated when stored; a row of the round table.
 */
public class Round {

    private int id;

    private int person;

    private int site;

    /**
     * Text as GetDateTime writes it, which FormattingUtil.ParseDate reads back.
     */
    private String date;

    public Round() {
    }

    /**
     * Id and date stay 0 and null until the round is stored.
     */
    public Round(int person, int site) {
        this.person = person;
        this.site = site;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The current time as SQLite writes a DATETIME, "yyyy-MM-dd HH:mm:ss".
     */
    public static String GetDateTime() {
        // Locale.US keeps the digits ASCII whatever the device locale, so FormattingUtil's same
        // pattern can parse it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
