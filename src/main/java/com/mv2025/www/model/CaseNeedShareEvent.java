/*
 * Holds a position and an id named projectID, both supplied to the only constructor and readable
 * through getters; setters can swap either value afterwards.
 */
package com.mv2025.www.model;

public class CaseNeedShareEvent {

    private int position;
    private String projectID;

    public CaseNeedShareEvent(int position, String projectID) {
        this.position = position;
        this.projectID = projectID;
    }

    public int getPosition() {
        return position;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }
}
