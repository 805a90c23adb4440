/*
 * Holds one message in a conversation: the person fields people_id, people_name and avatar, the
 * reply_content, and create_time and current_time as text. It is the element type of session_list
 * and chat_list in the other classes here, and has no logic beyond plain getters and setters.
 */
package com.mv2025.www.model;

public class WantBuySessionBean {

    private String people_id;
    private String avatar;
    private String people_name;
    private String reply_content;
    private String create_time;
    /**
     * Both times are stored exactly as given. Nothing here orders messages by them or parses them.
     */
    private String current_time;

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
