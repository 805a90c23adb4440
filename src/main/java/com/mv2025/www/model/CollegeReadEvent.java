/*
 * Holds a college id with a position, both fixed at construction but replaceable by setters.
 * Unlike the comment-unread holder, it has no no-argument constructor.
 */
package com.mv2025.www.model;

public class CollegeReadEvent {

    private String college_id;
    private int position;

    public CollegeReadEvent(int position, String college_id) {
        this.position = position;
        this.college_id = college_id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public int getPosition() {
        return position;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
