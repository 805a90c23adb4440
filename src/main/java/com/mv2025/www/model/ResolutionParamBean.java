package com.mv2025.www.model;

/**
 * Settings of the resolution tool, kept as JSON in the preferences: line width, its smallest
 * value and the pixel value.
 */
public class ResolutionParamBean {

    /**
     * Setters let the object be rebuilt from stored JSON. Nothing here keeps width at or above
     * minWidth.
     */
    private int width;
    private int minWidth;
    private String value;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
