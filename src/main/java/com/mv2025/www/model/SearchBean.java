package com.mv2025.www.model;

/**
 * One search suggestion row: its text and its kind ("history" or "hot").
 */
public class SearchBean {

    private String name;
    /**
     * type is free text. Only "history" and "hot" are expected, but nothing checks it.
     */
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
