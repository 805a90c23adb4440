/*
 * Bundles a position with a question id; the constructor sets both, and the setters can replace
 * them.
 */
package com.mv2025.www.model;

public class ConsultWantBuyReadEvent {

    private int position;
    private String question_id;

    /**
     * Takes the int position first and the question_id second.
     */
    public ConsultWantBuyReadEvent(int position, String question_id) {
        this.position = position;
        this.question_id = question_id;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

}
