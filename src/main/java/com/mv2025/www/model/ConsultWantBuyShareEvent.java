/*
 * Bundles a position, a question id and a type string; the constructor fills all three, and each
 * has a plain getter and setter.
 */
package com.mv2025.www.model;

public class ConsultWantBuyShareEvent {

    private int position;
    private String questionID;
    private String type;

    /**
     * questionID and type are both Strings and sit next to each other, so swapping them compiles
     * without error.
     */
    public ConsultWantBuyShareEvent(int position, String questionID, String type) {
        this.position = position;
        this.questionID = questionID;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setType(String type) {
        this.type = type;
    }

}
