/*
 * Pairs a list position with a periodical identifier. Both are given to the constructor, can be
 * changed through setters, and are never checked.
 */
package com.mv2025.www.model;

public class PeriodicalShareEvent {
    /**
     * The only constructor requires both values, so no instance starts with defaults.
     */
    private int position;
    private String periodicalID;

    public PeriodicalShareEvent(int position, String periodicalID) {
        this.position = position;
        this.periodicalID = periodicalID;
    }

    public String getPeriodicalID() {
        return periodicalID;
    }

    public int getPosition() {
        return position;
    }

    public void setPeriodicalID(String periodicalID) {
        this.periodicalID = periodicalID;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
