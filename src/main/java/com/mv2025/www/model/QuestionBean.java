/*
 * Holds one question's state: content, reply content, people_id, people_name and gender, counts,
 * cost and income scores, time strings, and adopted, answered and closed flags. Only getContent,
 * getCurrent_time and getPeople_name swap in "" when StringUtils.isEmpty reports the field empty.
 * Every other getter returns the field as stored, so over_time, reply_content and question_id can
 * come back null. No values are parsed or derived here.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class QuestionBean {

    /**
     * check_count and people_count are plain ints with no link to any list and default to 0.
     */
    private int check_count;

    private String content;

    /**
     * Scores are floats, so a value such as 2.5 survives, while QueryScoreResponse holds its
     * cost_score as an int.
     */
    private float cost_score;

    /**
     * Both current_time and over_time are kept as strings and never parsed; only current_time gets
     * the empty-string fallback.
     */
    private String current_time;

    private String discuss_type;

    private String gender;

    private float income_score;

    /**
     * The three is_* flags are primitives read through isIs_ accessors and default to false.
     */
    private boolean is_adopted;

    private boolean is_answer;

    private boolean is_close;

    private String over_time;

    private int people_count;

    private String people_id;

    private String people_name;

    private String question_id;
    /**
     * Unlike content, reply_content has no fallback, so getReply_content returns null until set.
     */
    private String reply_content;

    public int getCheck_count() {
        return check_count;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    /**
     * With content null, or any value StringUtils.isEmpty treats as empty, this returns "";
     * otherwise it returns the stored text unchanged.
     */
    public String getContent() {
        return StringUtils.isEmpty(content) ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getCost_score() {
        return cost_score;
    }

    public void setCost_score(float cost_score) {
        this.cost_score = cost_score;
    }

    public String getCurrent_time() {
        return StringUtils.isEmpty(current_time) ? "" : current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getDiscuss_type() {
        return discuss_type;
    }

    public void setDiscuss_type(String discuss_type) {
        this.discuss_type = discuss_type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public float getIncome_score() {
        return income_score;
    }

    public void setIncome_score(float income_score) {
        this.income_score = income_score;
    }

    public boolean isIs_adopted() {
        return is_adopted;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public int getPeople_count() {
        return people_count;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public String getPeople_id() {
        return people_id;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public String getPeople_name() {
        return StringUtils.isEmpty(people_name) ? "" : people_name;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
