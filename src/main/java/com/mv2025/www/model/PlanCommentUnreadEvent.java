package com.mv2025.www.model;

/**
 * Posted when the plans of the provider at this list position have been read.
 */
public class PlanCommentUnreadEvent {

    private int position;

    /**
     * Indexes the sender's provider list and is not checked here.
     */
    public PlanCommentUnreadEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
