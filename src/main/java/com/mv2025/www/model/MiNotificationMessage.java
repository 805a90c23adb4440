/*
 * Holds the fields of one notification: identifiers for an article type, an event, a question and
 * a user, a user name, a link, and three type strings. Every field is a String with no default,
 * and every getter returns it unchanged. Any field that was never set therefore stays null, and
 * readers must check before use.
 */
package com.mv2025.www.model;

public class MiNotificationMessage {

    private String article_type_id;         // 文章类型ID
    private String event_id;                // 活动ID
    private String merchant_monthly_url;    // 月刊的跳转地址
    private String people_id;               // 用户id
    private String people_name;             // 用户名字
    /**
     * Identifiers are held as strings, so comparisons must use equals rather than ==.
     */
    private String question_id;             // 问题ID
    /**
     * question_type, session_type and type have no fixed set of values here. The class accepts any
     * string, so any branching on them happens in callers.
     */
    private String question_type;
    private String session_type;
    private String type;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getMerchant_monthly_url() {
        return merchant_monthly_url;
    }

    public String getPeople_id() {
        return people_id;
    }

    public String getPeople_name() {
        return people_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getSession_type() {
        return session_type;
    }

    public String getType() {
        return type;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setMerchant_monthly_url(String merchant_monthly_url) {
        this.merchant_monthly_url = merchant_monthly_url;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setSession_type(String session_type) {
        this.session_type = session_type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
