/*
 * Plain holder for one menu entry's values. Each field keeps its Java default (0, null or false)
 * until its setter runs, so a fresh item has a null name and is unselected.
 */
package com.selnovel.Model;

/**
 * An entry of the side menu: its label, icon and the id that LinkUtil.CheckIdLinks opens.
 */
public class MenuItem {

    private int id;

    private String name;

    private int icon;

    private int resource;

    /**
     * Changed only through setSelected. Items share no state, so a caller that marks one entry
     * must clear the others itself.
     */
    private boolean selected;

    private boolean settings;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSettings(boolean settings) {
        this.settings = settings;
    }
}
