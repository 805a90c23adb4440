/*
 * Holds one conversation summary row: a person's id, name and avatar, the reply text, an unread
 * count and two time strings, each with a direct getter and setter.
 */
package com.mv2025.www.model;

public class PrivateLetterBean {
    private String people_id;
    private String people_name;
    private String avatar;
    private String reply_content;
    /**
     * unread_num is an int that defaults to 0 when never set, and the setter accepts any value,
     * including negatives.
     */
    private int unread_num;
    /**
     * create_time and current_time are kept as strings, and nothing here parses or compares them.
     */
    private String create_time;
    private String current_time;

    /**
     * Returns null when no avatar was set, because this getter has no empty-string default.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getPeople_name() {
        return people_name;
    }

    public String getReply_content() {
        return reply_content;
    }

    public int getUnread_num() {
        return unread_num;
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

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }
}
