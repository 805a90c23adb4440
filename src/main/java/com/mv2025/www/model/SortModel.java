/*
 * Holds a display name and a type string for one entry of a sorted list; both can be changed
 * through setters.
 */
package com.mv2025.www.model;

/**
 * A named entry of a sorted list.
 */
public class SortModel {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
