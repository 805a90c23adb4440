/*
 * Holds one chat entry: the sender's id, name and avatar, the reply text and two time strings.
 * Every getter returns its field as stored with no fallback, so absent values stay null, unlike
 * the text getters in ConsultAnswerBean that substitute empty strings.
 */
package com.mv2025.www.model;

public class ConsultSessionBean {
    private String avatar;
    private String create_time;
    private String current_time;
    private String people_id;
    private String people_name;
    private String reply_content;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getCurrent_time() {
        // create_time and current_time are kept as separate strings; nothing here parses or
        // compares them.
        return this.current_time;
    }

    public String getPeople_id() {
        return this.people_id;
    }

    public String getPeople_name() {
        return this.people_name;
    }

    public String getReply_content() {
        return this.reply_content;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
