/*
 * Pairs a list position with a recruitment id; both are set by the constructor and can be changed
 * later through setters.
 */
package com.mv2025.www.model;

public class RecruitmentReadEvent {

    private int position;
    private String recruitment_id;

    /**
     * Accepts any int position and a null id without checks.
     */
    public RecruitmentReadEvent(int position, String recruitment_id) {
        this.position = position;
        this.recruitment_id = recruitment_id;
    }

    public int getPosition() {
        return position;
    }

    public String getRecruitment_id() {
        return recruitment_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecruitment_id(String recruitment_id) {
        this.recruitment_id = recruitment_id;
    }
}
