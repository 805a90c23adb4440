/*
 * Carries a list position, a support flag and a periodical identifier, all required by the single
 * constructor.
 */
package com.mv2025.www.model;

public class PeriodicalSupportEvent {
    private int position;
    /**
     * support is a flag, not a count, and nothing here adjusts a counter when it changes.
     */
    private boolean support;
    private String periodical_id;

    public PeriodicalSupportEvent(int position, boolean support, String periodical_id) {
        this.position = position;
        this.support = support;
        this.periodical_id = periodical_id;
    }

    public String getPeriodical_id() {
        return periodical_id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The accessor is named isSupport, following standard boolean naming because the field has no
     * is prefix.
     */
    public boolean isSupport() {
        return support;
    }

    public void setPeriodical_id(String periodical_id) {
        this.periodical_id = periodical_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
