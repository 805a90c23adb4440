/*
 * Bundles a position, a collect flag, a question id and a single flag into one mutable object; the
 * constructor sets all four, and each has a plain getter and setter.
 */
package com.mv2025.www.model;

public class ConsultWantBuyCollectEvent {

    private boolean collect;
    private boolean is_single;
    private int position;
    private String question_id;

    /**
     * The parameters run position, collect, question_id, is_single, with the two booleans apart,
     * so swapping collect and is_single still compiles but records the wrong flags.
     */
    public ConsultWantBuyCollectEvent(int position, boolean collect, String question_id, boolean is_single) {
        this.position = position;
        this.collect = collect;
        this.question_id = question_id;
        this.is_single = is_single;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean isIs_single() {
        return is_single;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setIs_single(boolean is_single) {
        this.is_single = is_single;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
