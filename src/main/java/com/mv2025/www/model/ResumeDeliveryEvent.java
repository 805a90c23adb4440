/*
 * Pairs a list position and a resume id with a delivery flag; all three are set at construction
 * and can be changed through setters.
 */
package com.mv2025.www.model;

public class ResumeDeliveryEvent {

    private int position;
    private boolean delivery;
    private String resume_id;

    /**
     * Stores the three values unchecked; position may be any int and resume_id may be null.
     */
    public ResumeDeliveryEvent(int position, boolean delivery, String resume_id) {
        this.position = position;
        this.delivery = delivery;
        this.resume_id = resume_id;
    }

    public int getPosition() {
        return position;
    }

    public String getResume_id() {
        return resume_id;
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

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
    }
}
