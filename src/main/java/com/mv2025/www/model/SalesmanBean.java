/*
 * Holds one salesman's profile as parsed from JSON. For avatar, label, name and user_id, the
 * getters turn null into an empty value so display code needs no null checks. gender and words are
 * returned as stored.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class SalesmanBean {

    /**
     * Defaults to true; because the class has the implicit no-arg constructor, Gson runs this
     * initializer and leaves the value true when the JSON has no is_audit key.
     */
    private boolean is_audit = true;
    private String avatar;
    private String gender;
    private List<String> label;
    private String name;
    /**
     * score is a float, so a missing key reads as 0.0.
     */
    private float score;
    private String user_id;
    private String words;

    public String getAvatar() {
        return avatar != null ? avatar : "";
    }

    public String getGender() {
        return gender;
    }

    /**
     * When label is null, a new empty ArrayList is returned on each call and never stored, so
     * adding to it does not change this bean.
     */
    public List<String> getLabel() {
        return label != null ? label : new ArrayList<>();
    }

    public String getName() {
        return name != null ? name : "";
    }

    public float getScore() {
        return score;
    }

    public String getUser_id() {
        return user_id != null ? user_id : "";
    }

    public String getWords() {
        return words;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
