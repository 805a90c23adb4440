/*
 * Pairs a position with a resume id like ResumeReadEvent, but names the id field resumeID; the
 * constructor sets both, and setters can replace them.
 */
package com.mv2025.www.model;

public class ResumeShareEvent {
    private int position;
    private String resumeID;

    public ResumeShareEvent(int position, String resumeID) {
        this.position = position;
        this.resumeID = resumeID;
    }

    public int getPosition() {
        return position;
    }

    public String getResumeID() {
        return resumeID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResumeID(String resumeID) {
        this.resumeID = resumeID;
    }
}
