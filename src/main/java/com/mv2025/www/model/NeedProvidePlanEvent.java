/*
 * Carries a position, a collect flag and a project_id, all supplied together by the constructor;
 * each can be replaced later through its setter.
 */
package com.mv2025.www.model;

public class NeedProvidePlanEvent {
    private int position;
    private boolean collect;
    private String project_id;

    /**
     * There is no no-argument constructor, so every instance starts with all three values chosen
     * by the caller.
     */
    public NeedProvidePlanEvent(int position, boolean collect, String project_id) {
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
