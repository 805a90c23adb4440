/*
 * Carries a list position and a periodical identifier, both set by the constructor.
 */
package com.mv2025.www.model;

public class PeriodicalReadEvent {
    /**
     * The position is stored without a range check, so a receiver must confirm it is still a valid
     * index.
     */
    private int position;
    private String periodical_id;

    public PeriodicalReadEvent(int position, String periodical_id) {
        this.position = position;
        this.periodical_id = periodical_id;
    }

    public String getPeriodical_id() {
        return periodical_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPeriodical_id(String periodical_id) {
        this.periodical_id = periodical_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
