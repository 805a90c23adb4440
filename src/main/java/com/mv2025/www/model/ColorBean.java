package com.mv2025.www.model;

/**
 * One cell of the colour-rendition card: its red, green and blue values (0 to 255), its name, and
 * whether the cell shows its RGB values.
 */
public class ColorBean {

    private int red;
    private int green;
    private int blue;
    private String name;
    private boolean showInfo;

    /**
     * Values are stored unchecked, so the 0 to 255 range is up to the caller. showInfo starts
     * false and is the only field that can change.
     */
    public ColorBean(int red, int green, int blue, String name) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.name = name;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public String getName() {
        return name;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }
}
