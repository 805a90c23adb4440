/*
 * Carries one message entry: the sender's id, name, avatar and merchant flag, the message text,
 * and two timestamps, all as plain strings except the flag. There is no logic here, and getters
 * return fields as set, so unset strings come back null.
 */
package com.mv2025.www.model;

public class MerchantMessageBean {

    private String avatar;
    private String create_time;
    /**
     * Stored as a string beside create_time, so any elapsed-time display must parse both; nothing
     * here checks their format.
     */
    private String current_time;
    /**
     * Under the JavaBeans rule of prefixing "is" to a boolean field's name, its getter is
     * isIs_merchant; renaming either the field or the accessor changes the property name that
     * name-based tools see.
     */
    private boolean is_merchant;
    private String message_content;
    private String message_id;
    private String people_id;
    private String people_message;
    private String user_name;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getPeople_message() {
        return people_message;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isIs_merchant() {
        return is_merchant;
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

    public void setIs_merchant(boolean is_merchant) {
        this.is_merchant = is_merchant;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setPeople_message(String people_message) {
        this.people_message = people_message;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
