/*
 * Records a position and a college id, which can be passed to the two-argument constructor or set
 * afterwards.
 */
package com.mv2025.www.model;

public class CollegeCommentUnreadEvent {

    private String college_id;
    private int position;

    /**
     * Leaves position at 0 and college_id null until the setters run.
     */
    public CollegeCommentUnreadEvent() {
    }

    public CollegeCommentUnreadEvent(int position, String college_id) {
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
