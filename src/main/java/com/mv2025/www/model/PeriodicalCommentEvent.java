/*
 * Carries a list position, a periodical identifier and a comment count in one object, all set by
 * the constructor.
 */
package com.mv2025.www.model;

public class PeriodicalCommentEvent {
    /**
     * The position is an int with no range check, so a negative or stale index is stored as given.
     */
    private int position;
    private String periodicalID;
    private int commentCount;

    public PeriodicalCommentEvent(int position, String periodicalID, int commentCount) {
        this.position = position;
        this.periodicalID = periodicalID;
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPeriodicalID() {
        return periodicalID;
    }

    public int getPosition() {
        return position;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setPeriodicalID(String periodicalID) {
        this.periodicalID = periodicalID;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
