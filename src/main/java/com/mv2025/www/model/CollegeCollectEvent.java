/*
 * Carries a collect change for one college entry: the entry's position, the new collect flag and
 * the college id. The constructor sets all three, and setters can replace them.
 */
package com.mv2025.www.model;

public class CollegeCollectEvent {

    private String college_id;
    private int position;
    private boolean collect;

    /**
     * Takes position first and the id last, the reverse of the field order.
     */
    public CollegeCollectEvent(int position, boolean collect, String college_id) {
        this.position = position;
        this.collect = collect;
        this.college_id = college_id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
