/*
 * Pairs a position with a project id for a receiver to read. The no-argument constructor leaves
 * position at 0 and project_id null until the setters run.
 */
package com.mv2025.www.model;

public class CaseNeedCommentUnreadEvent {

    private int position;
    private String project_id;

    public CaseNeedCommentUnreadEvent() {
    }

    public CaseNeedCommentUnreadEvent(int position, String project_id) {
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
