/*
 * Pairs an occupation label id and name with a boolean check flag that starts false. All three are
 * plain fields with getters and setters, and none of the getters has a fallback.
 */
package com.mv2025.www.model;

public class OccupationBean {
    private boolean check;
    private String occupation_label_id;
    private String occupation_name;

    public String getOccupation_label_id() {
        return occupation_label_id;
    }

    public String getOccupation_name() {
        return occupation_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setOccupation_label_id(String occupation_label_id) {
        this.occupation_label_id = occupation_label_id;
    }

    public void setOccupation_name(String occupation_name) {
        this.occupation_name = occupation_name;
    }
}
