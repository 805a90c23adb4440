/*
 * Carries one answer with its author details, reply list, labels, flags and counters. Several
 * string getters substitute a fallback when StringUtils.isEmpty reports the field empty: callers
 * reading avatar, content, identity, name or time get an empty string, and gender gets "man"
 * instead of the stored empty value. The remaining getters return their fields untouched.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class ConsultAnswerBean {
    private String answer_id;
    private String avatar;
    private String content;
    private String current_time;
    private String gender;
    private String identity;
    private boolean is_adopted;
    private boolean is_over;
    private boolean is_support;
    private List<String> label;
    private String name;
    private List<QuestionMessageBean> reply_list;
    private float score;
    private int support_count;
    private String time;
    private String user_id;

    public String getAnswer_id() {
        return this.answer_id;
    }

    public String getAvatar() {
        return StringUtils.isEmpty(this.avatar) ? "" : this.avatar;
    }

    public String getContent() {
        return StringUtils.isEmpty(this.content) ? "" : this.content;
    }

    public String getCurrent_time() {
        // current_time, unlike time, has no fallback and is returned exactly as stored.
        return this.current_time;
    }

    public String getGender() {
        // Unlike the other text fallbacks this one returns "man" rather than an empty string, so
        // an answer with no stored gender still reports a concrete value.
        return StringUtils.isEmpty(this.gender) ? "man" : this.gender;
    }

    public String getIdentity() {
        return StringUtils.isEmpty(this.identity) ? "" : this.identity;
    }

    /**
     * Returns the stored list reference itself, so edits through it change this object; it is null
     * until setLabel runs, with no empty-list substitution like the text getters have.
     */
    public List<String> getLabel() {
        return this.label;
    }

    public String getName() {
        return StringUtils.isEmpty(this.name) ? "" : this.name;
    }

    /**
     * Also returned unwrapped and unguarded, so callers iterating the replies must handle null
     * when setReply_list was never called.
     */
    public List<QuestionMessageBean> getReply_list() {
        return this.reply_list;
    }

    public float getScore() {
        return this.score;
    }

    public int getSupport_count() {
        return this.support_count;
    }

    public String getTime() {
        return StringUtils.isEmpty(this.time) ? "" : this.time;
    }

    public String getUser_id() {
        return this.user_id;
    }

    /**
     * The boolean flags are primitive fields, so each reads false until its setter is called.
     */
    public boolean isIs_adopted() {
        return this.is_adopted;
    }

    public boolean isIs_over() {
        return this.is_over;
    }

    public boolean isIs_support() {
        return this.is_support;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public void setIs_over(boolean is_over) {
        this.is_over = is_over;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReply_list(List<QuestionMessageBean> reply_list) {
        this.reply_list = reply_list;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
