/*
 * Plain holder for a piece of text content, a leftover string and a vertical height coordinate. It
 * has no logic beyond getters and setters, and every field starts as null or 0.
 */
package com.selnovel.helperUtils;

public class TextObject {

    private String content;

    private double heightCoord;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String leftOver;

    public String getLeftOver() {
        return leftOver;
    }

    public void setLeftOver(String leftOver) {
        this.leftOver = leftOver;
    }

    public double getHeightCoord() {
        return heightCoord;
    }

    public void setHeightCoord(double heightCoord) {
        this.heightCoord = heightCoord;
    }
}
