/*
 * Holds the single college id returned after a release, null until set.
 */
package com.mv2025.www.model;

public class ReleaseCollegeResponse {

    private String college_id;

    public String getCollege_id() {
        return college_id;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }
}
