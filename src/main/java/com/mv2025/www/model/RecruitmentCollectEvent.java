/*
 * Bundles a position, a collect flag and a recruitment id, all three set by the only constructor
 * and each changeable later through its setter. It has the same three-field shape as
 * RecruitmentDeliveryEvent, with collect where that class has delivery.
 */
package com.mv2025.www.model;

public class RecruitmentCollectEvent {
    private int position;
    private boolean collect;
    private String recruitment_id;

    public RecruitmentCollectEvent(int position, boolean collect, String recruitment_id) {
        this.position = position;
        this.collect = collect;
        this.recruitment_id = recruitment_id;
    }

    public int getPosition() {
        return position;
    }

    public String getRecruitment_id() {
        return recruitment_id;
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

    public void setRecruitment_id(String recruitment_id) {
        this.recruitment_id = recruitment_id;
    }
}
