/*
 * Pairs a list position with a recruitment id, like RecruitmentReadEvent but with a camel-case
 * recruitmentID field.
 */
package com.mv2025.www.model;

public class RecruitmentShareEvent {

    private int position;
    private String recruitmentID;

    /**
     * Stores both values unchecked; position may be any int and the id may be null.
     */
    public RecruitmentShareEvent(int position, String recruitmentID) {
        this.position = position;
        this.recruitmentID = recruitmentID;
    }

    public int getPosition() {
        return position;
    }

    public String getRecruitmentID() {
        return recruitmentID;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecruitmentID(String recruitmentID) {
        this.recruitmentID = recruitmentID;
    }
}
