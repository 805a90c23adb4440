/*
 * Holds a position and a college id. The id is named collegeID here rather than college_id as in
 * the sibling holders, so its accessors are getCollegeID and setCollegeID.
 */
package com.mv2025.www.model;

public class CollegeShareEvent {

    private String collegeID;
    private int position;

    public CollegeShareEvent(int position, String collegeID) {
        this.position = position;
        this.collegeID = collegeID;
    }

    public String getCollegeID() {
        return collegeID;
    }

    public int getPosition() {
        return position;
    }

    public void setCollegeID(String collegeID) {
        this.collegeID = collegeID;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
