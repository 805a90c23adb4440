/*
 * Bundles a position, a delivery flag and a recruitment id, set together by the only constructor
 * and changeable through setters. With no no-argument constructor, every instance is built with
 * all three values; position is an int with no range check.
 */
package com.mv2025.www.model;

public class RecruitmentDeliveryEvent {
    private int position;
    private boolean delivery;
    private String recruitment_id;

    public RecruitmentDeliveryEvent(int position, boolean delivery, String recruitment_id) {
        this.position = position;
        this.delivery = delivery;
        this.recruitment_id = recruitment_id;
    }

    public int getPosition() {
        return position;
    }

    public String getRecruitment_id() {
        return recruitment_id;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecruitment_id(String recruitment_id) {
        this.recruitment_id = recruitment_id;
    }
}
