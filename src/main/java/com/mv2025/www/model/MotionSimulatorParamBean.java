/*
 * Holds a duration, a width and two string values; duration and width start at 0.
 */
package com.mv2025.www.model;

public class MotionSimulatorParamBean {

    private long duration;
    private int width;
    /**
     * Stored as strings, so any numeric use must parse them; the initializers give "1" and "1000"
     * before any setter runs.
     */
    private String value1 = "1";
    private String value2 = "1000";

    public long getDuration() {
        return duration;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
