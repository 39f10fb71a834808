package com.selnovel.Model;

/**
 * Maps a page's image name /Im<key> to its PDF object number value.
 */
public class Dictio {

    /**
     * The number after /Im in the image name, e.g. 3 for /Im3.
     */
    private int key;

    /**
     * PDF object number of that image.
     */
    private int value;

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
