/*
 * Holds the summary fields of one item in a listing: question id, user id, name and avatar,
 * gender, theme, content, address and timestamps. It has plain getters and setters and no fallback
 * values. WantBuyJoinListResponse and WantBuyLaunchListResponse both carry lists of this type.
 */
package com.mv2025.www.model;

public class WantBuyInfo {

    private String question_id;
    private String gender;
    private String create_time;
    private String over_time;
    private String theme;
    private String content;
    private String address;
    private String name;
    private String avatar;
    /**
     * people_name is a separate field from name, and the class never copies one into the other.
     */
    private String people_name;
    private String user_id;
    /**
     * Starts true, so isIs_audit() reports true until setIs_audit(false) is called. Unlike
     * WantBuyDetailResponse, no getter here substitutes text for empty values, so address and
     * content may come back null.
     */
    private boolean is_audit = true;

    /**
     * Stored as text like create_time and over_time. Nothing here parses, orders or compares them.
     */
    private String current_time;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getOver_time() {
        return over_time;
    }

    public String getPeople_name() {
        return people_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
