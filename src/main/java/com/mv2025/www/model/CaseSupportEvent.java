/*
 * Carries a position, a support flag and a project id, all supplied to the only constructor and
 * read back through getters; each has a setter for replacing it after construction.
 */
package com.mv2025.www.model;

public class CaseSupportEvent {

    private int position;
    private boolean support;
    private String project_id;

    public CaseSupportEvent(int position, boolean support, String project_id) {
        this.position = position;
        this.support = support;
        this.project_id = project_id;
    }

    public int getPosition() {
        return position;
    }

    public String getProject_id() {
        return project_id;
    }

    public boolean isSupport() {
        return support;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
