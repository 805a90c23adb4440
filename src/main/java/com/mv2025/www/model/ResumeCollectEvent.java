/*
 * Pairs a list position and a resume id with a collect flag; all three are set at construction and
 * can be changed through setters.
 */
package com.mv2025.www.model;

public class ResumeCollectEvent {

    private int position;
    private boolean collect;
    private String resume_id;

    /**
     * Stores all three values unchecked; a negative position or a null id is kept as given.
     */
    public ResumeCollectEvent(int position, boolean collect, String resume_id) {
        this.position = position;
        this.collect = collect;
        this.resume_id = resume_id;
    }

    public int getPosition() {
        return position;
    }

    public String getResume_id() {
        return resume_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }
}
