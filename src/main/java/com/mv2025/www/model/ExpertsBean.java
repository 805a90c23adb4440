/*
 * Holds an expert record's strings, scores and label list. Most string getters return an empty
 * string in place of a missing value, but gender and label come back as stored, possibly null.
 * realNameAuthentication starts true rather than Java's default of false.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ExpertsBean {

    private String user_id;
    private String name;
    private String avatar;
    private String part;
    private String gender;
    private float score;
    private String words;
    private int question_score;
    private List<String> label;

    /**
     * Defaults to true, so an instance whose setter is never called reports itself as
     * authenticated; only setRealNameAuthentication(false) turns it off.
     */
    private boolean realNameAuthentication = true;

    public String getUser_id() {
        // Null becomes "" here and in getName and getAvatar; an empty string is returned as it is.
        return user_id != null ? user_id : "";
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getAvatar() {
        return avatar != null ? avatar : "";
    }

    public String getPart() {
        // Uses StringUtils.isEmpty instead of a null test, so anything that method reports as
        // empty yields "".
        return StringUtils.isEmpty(part) ? "" : part;
    }

    public String getGender() {
        return gender;
    }

    public float getScore() {
        return score;
    }

    public String getWords() {
        return StringUtils.isEmpty(words) ? "" : words;
    }

    public int getQuestion_score() {
        return question_score;
    }

    public List<String> getLabel() {
        // May return null; there is no empty-list fallback as in other getters.
        return label;
    }

    public boolean isRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(boolean realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public void setQuestion_score(int question_score) {
        this.question_score = question_score;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }
}
