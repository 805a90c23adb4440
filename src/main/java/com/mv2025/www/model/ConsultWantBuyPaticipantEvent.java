/*
 * Carries a single peopleID string that the constructor sets and the setter can replace, with no
 * check made on its value.
 */
package com.mv2025.www.model;

public class ConsultWantBuyPaticipantEvent {

    private String peopleID;

    public ConsultWantBuyPaticipantEvent(String peopleID) {
        this.peopleID = peopleID;
    }

    public String getPeopleID() {
        return peopleID;
    }

    public void setPeopleID(String peopleID) {
        this.peopleID = peopleID;
    }
}
