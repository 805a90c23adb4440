/*
 * Carries one person identifier, given to the constructor and replaceable by the setter, with no
 * check against null or empty values.
 */
package com.mv2025.www.model;

public class PrivateLetterClearRecordEvent {
    private String peopleID;

    public PrivateLetterClearRecordEvent(String peopleID) {
        this.peopleID = peopleID;
    }

    public String getPeopleID() {
        return peopleID;
    }

    public void setPeopleID(String peopleID) {
        this.peopleID = peopleID;
    }
}
