/*
 * Stores a row and column, a width and maxWidth, the halcon and number flags, and a string value
 * as plain fields; only getValue changes what it hands back.
 */
package com.mv2025.www.model;

public class SolidCircleParamBean {
    private int column;
    private boolean halcon;
    /**
     * maxWidth is kept separately from width, and no setter checks that width stays within it.
     */
    private int maxWidth;
    private boolean number;
    private int row;
    private String value;
    private int width;


    public int getColumn() {
        return this.column;
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getRow() {
        return this.row;
    }

    /**
     * Returns "1" for an empty or null value.
     */
    public String getValue() {
        // The null test runs first so equals is never called on null; a string of spaces is not
        // treated as empty and comes back unchanged, while setValue("") still reads back as "1".
        return (this.value == null || this.value.equals("")) ? "1" : this.value;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isHalcon() {
        return this.halcon;
    }

    public boolean isNumber() {
        return this.number;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setHalcon(boolean halcon) {
        this.halcon = halcon;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
