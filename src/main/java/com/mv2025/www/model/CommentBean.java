/*
 * Holds one comment: reply text, author name and avatar, ids, two time strings and two order
 * values. All fields start null and are filled by setters. Only the two order getters alter what
 * they return.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class CommentBean {

    private String reply_content;
    private String user_name;
    private String create_time;
    private String current_time;
    private String avatar;
    private String discuss_id;
    private String people_id;
    private String order;
    private String reply_order;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getDiscuss_id() {
        return discuss_id;
    }

    public String getOrder() {
        // When StringUtils.isEmpty reports order empty, this returns the literal "" rather than
        // the stored value, so an empty order always reads back as "".
        return StringUtils.isEmpty(order)?"":order;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getReply_order() {
        // Applies the same rule as getOrder to reply_order; setReply_order keeps the raw value.
        return StringUtils.isEmpty(reply_order)?"":reply_order;
    }

    public String getUser_name() {
        return user_name;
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

    public void setDiscuss_id(String discuss_id) {
        this.discuss_id = discuss_id;
    }

    /**
     * Stores order as given; the "" substitution happens only in getOrder.
     */
    public void setOrder(String order) {
        this.order = order;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_order(String reply_order) {
        this.reply_order = reply_order;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
