/*
 * Holds one reply: its text, author id, two time strings and a closed flag, each with a getter and
 * setter. QuestionDetailResponse keeps a list of these as its answer list.
 */
package com.mv2025.www.model;

public class QuestionMessageBean {
    private String create_time;
    private String current_time;
    /**
     * Reads false until setIs_close is called. getReply_content applies no empty check, unlike
     * QuestionDetailResponse.getContent, and may return null.
     */
    private boolean is_close;
    private String reply_content;
    private String user_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
