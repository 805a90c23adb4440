/*
 * Pairs an int position with a resume id so both can be handed on together in one object; the
 * constructor sets both, and setters can replace them later.
 */
package com.mv2025.www.model;

public class ResumeReadEvent {
    private int position;
    private String resume_id;

    public ResumeReadEvent(int position, String resume_id) {
        this.position = position;
        this.resume_id = resume_id;
    }

    public int getPosition() {
        return position;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }
}
