/*
 * Holds one entry of a score history, parsed from JSON with the field names as keys. Getters for
 * create_time, score_content and score_detail replace null with an empty string, and score_info
 * uses StringUtils.isEmpty for the same purpose. The other getters, including getScore_balance,
 * return the stored value, which may be null.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ScoreBean {
    private String article_type_id;
    private String create_time;
    private String event_id;
    private String event_type;
    /**
     * score_balance is a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String score_balance;
    private String score_content;
    private String score_detail;
    private String score_info;
    private String type;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getCreate_time() {
        // Only null is replaced here; an empty string is returned as is.
        return create_time != null ? create_time : "";
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getScore_balance() {
        return score_balance;
    }

    public String getScore_content() {
        return score_content != null ? score_content : "";
    }

    public String getScore_detail() {
        return score_detail != null ? score_detail : "";
    }

    public String getScore_info() {
        // Uses StringUtils.isEmpty rather than a null check, so whatever that method treats as
        // empty comes back as the empty string.
        return StringUtils.isEmpty(score_info) ? "" : score_info;
    }

    public String getType() {
        return type;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setScore_balance(String score_balance) {
        this.score_balance = score_balance;
    }

    public void setScore_content(String score_content) {
        this.score_content = score_content;
    }

    public void setScore_detail(String score_detail) {
        this.score_detail = score_detail;
    }

    public void setScore_info(String score_info) {
        this.score_info = score_info;
    }

    public void setType(String type) {
        this.type = type;
    }
}
