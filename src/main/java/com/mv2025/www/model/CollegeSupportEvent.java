/*
 * Carries a support flag for one college entry alongside its position and id, matching the collect
 * holder but with support in place of collect.
 */
package com.mv2025.www.model;

public class CollegeSupportEvent {

    private String college_id;
    private int position;
    private boolean support;

    /**
     * Arguments run position, flag, id. Passing them in field order would not compile, because the
     * types differ.
     */
    public CollegeSupportEvent(int position, boolean support, String college_id) {
        this.position = position;
        this.support = support;
        this.college_id = college_id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSupport() {
        return support;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
