/*
 * Bundles a position and a project id, both set by the single constructor, for a receiver to read;
 * setters can replace either one later.
 */
package com.mv2025.www.model;

public class CaseNeedReadEvent {

    private int position;
    private String project_id;

    public CaseNeedReadEvent(int position, String project_id) {
        this.position = position;
        this.project_id = project_id;
    }

    public int getPosition() {
        return position;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
}
