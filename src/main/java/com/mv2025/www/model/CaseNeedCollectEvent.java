/*
 * Carries three values fixed at construction, a position, a collect flag and a project id, for a
 * receiver to read back; setters allow each one to be changed afterwards. The only constructor
 * takes all three, so none of them starts unset.
 */
package com.mv2025.www.model;

public class CaseNeedCollectEvent {

    private int position;
    private boolean collect;
    private String project_id;

    public CaseNeedCollectEvent(int position, boolean collect, String project_id) {
        this.position = position;
        this.collect = collect;
        this.project_id = project_id;
    }

    public int getPosition() {
        return position;
    }

    public String getProject_id() {
        return project_id;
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

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
}
