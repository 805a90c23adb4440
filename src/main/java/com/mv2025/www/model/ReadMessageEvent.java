/*
 * Pairs a question id with an is_single flag, both set by the only constructor and changeable
 * later through setters; with no no-argument constructor, every instance starts with both values
 * given.
 */
package com.mv2025.www.model;

public class ReadMessageEvent {
    private String question_id;
    private boolean is_single;

    public ReadMessageEvent(String question_id, boolean is_single) {
        this.question_id = question_id;
        this.is_single = is_single;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public boolean isIs_single() {
        return is_single;
    }

    public void setIs_single(boolean is_single) {
        this.is_single = is_single;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
