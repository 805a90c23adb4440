/*
 * Groups the people_id, user_name and avatar strings with a float evaluate_score; every accessor
 * passes values through unchanged, so unset strings read as null.
 */
package com.mv2025.www.model;

public class EvaluateBean {

    private String people_id;
    private String user_name;
    private String avatar;
    /**
     * This is a float with no range check; it is 0.0 when never set, which cannot be told apart
     * from a real zero score.
     */
    private float evaluate_score;

    public String getPeople_id() {
        return people_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getEvaluate_score() {
        return evaluate_score;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEvaluate_score(float evaluate_score) {
        this.evaluate_score = evaluate_score;
    }
}
