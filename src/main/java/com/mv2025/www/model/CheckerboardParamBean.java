/*
 * Groups layout values: a number flag, maxWidth, column, row, width and a text value, each with a
 * getter and a setter, and all the ints start at 0. The fields sit below their accessors.
 */
package com.mv2025.www.model;

public class CheckerboardParamBean {

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    private boolean number;

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    private int maxWidth;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    private int column;
    private int row;

    /**
     * Returns "1" when value is null or equals "", checked with a plain null test and equals
     * rather than StringUtils, so an unset bean reads as "1". Whitespace-only text is returned as
     * is.
     */
    public String getValue() {
        return (value == null || value.equals("")) ? "1" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String value;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int width;

}
