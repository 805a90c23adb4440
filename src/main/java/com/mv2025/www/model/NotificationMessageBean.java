/*
 * Holds one notification message: ids, type fields, sender name and avatar, content, times, a read
 * flag and a URL. Most string getters replace null with "", so list code can read them without
 * null checks. article_type_id, current_time, event_id and merchant_monthly_url come back as
 * stored and can be null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class NotificationMessageBean {
    private String article_type_id;
    private String avatar;
    private String create_time;
    private String current_time;
    private String event_id;
    /**
     * Primitive flag, so a message whose setIs_read is never called reads as unread (false).
     */
    private boolean is_read;
    private String merchant_monthly_url;
    private String message_content;
    private String message_id;
    private String message_type;
    private String type_state;
    private String user_name;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getAvatar() {
        // Only null maps to ""; an empty or blank avatar string is returned as it is.
        return avatar==null?"":avatar;
    }

    public String getCreate_time() {
        return create_time==null?"":create_time;
    }

    public String getCurrent_time() {
        // Unlike getCreate_time, there is no null fallback here, so a missing current_time reaches
        // the caller as null.
        return current_time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getMerchant_monthly_url() {
        return merchant_monthly_url;
    }

    public String getMessage_content() {
        return message_content==null?"":message_content;
    }

    public String getMessage_id() {
        // Uses StringUtils.isEmpty instead of a plain null test, returning "" whenever that check
        // reports the id empty; any other id comes back unchanged.
        return StringUtils.isEmpty(message_id)?"":message_id;
    }

    public String getMessage_type() {
        return message_type==null?"":message_type;
    }

    public String getType_state() {
        return type_state==null?"":type_state;
    }

    public String getUser_name() {
        return user_name==null?"":user_name;
    }

    /**
     * Follows the doubled is_ naming used across these models, giving isIs_read and setIs_read.
     */
    public boolean isIs_read() {
        return is_read;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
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

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setMerchant_monthly_url(String merchant_monthly_url) {
        this.merchant_monthly_url = merchant_monthly_url;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public void setType_state(String type_state) {
        this.type_state = type_state;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
