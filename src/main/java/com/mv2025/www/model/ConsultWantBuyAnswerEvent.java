/*
 * Bundles a position, a collect flag and a question id into one mutable object; the constructor
 * fills all three, and each field has a plain getter and setter.
 */
package com.mv2025.www.model;

public class ConsultWantBuyAnswerEvent {

    private boolean collect;
    private int position;
    private String question_id;

    /**
     * The argument order is position, collect, question_id, which is not the field declaration
     * order, so callers pass the int first.
     */
    public ConsultWantBuyAnswerEvent(int position, boolean collect, String question_id) {
        this.position = position;
        this.collect = collect;
        this.question_id = question_id;
    }

    public int getPosition() { return position; }

    public String getQuestion_id() {
        return question_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setPosition(int position) { this.position = position; }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

}
