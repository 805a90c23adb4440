/*
 * Holds one question-and-answer record: the question text and id, details of the creator and of
 * the adopted answer, point amounts, counts, times and status flags. Its String getters never hand
 * back a value that StringUtils.isEmpty reports as empty. They return "" instead, except
 * getGender, which returns "man". Number and boolean getters return the raw field, so 0 or false
 * also stand for values that were never set.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class AnswerBean {
    /*
       被采纳的答案的名称*/
    private String best_answer_name;
    /*
   被采纳的答案的性别*/
    private String best_answer_gender;
    /*
   被采纳的用户的 id*/
    private String best_answer_user_id;
    /**
     * Plain count with no getter-side default; it is 0 when unset.
     */
    private int check_count;
    /*
   咨询的文本*/
    private String content;
    /*
    消费积分*/
    private float cost_score;
    /*
    创建时间*/
    private String create_time;
    /**
     * No constants here define the discuss_type values; getDiscuss_type turns an empty one into
     * "".
     */
    private String discuss_type;
    /*
   用户的性别*/
    private String gender;
    /*
   产出积分*/
    private float income_score;
    /*
   问题id*/
    private String question_id;
    /*
   是否被采纳*/
    private boolean is_adopted;
    /**
     * is_answer, is_close and is_complain, like is_adopted, default to false when unset.
     */
    private boolean is_answer;
    private boolean is_close;
    private boolean is_complain;
    /*
   答复内容*/
    private String reply_content;
    /*
   响应人数*/
    private int people_count;
    /*
    过期时间*/
    private String over_time;
    //当前时间
    private String current_time;
    /*
   发布名称*/
    private String people_name;
    /**
     * check_score is an int while cost_score and income_score are floats, so arithmetic mixing
     * them is done in float.
     */
    private int check_score;

    public String getBest_answer_gender() {
        // Every String getter except getGender follows this pattern, substituting "" whenever
        // StringUtils.isEmpty is true for the field.
        return StringUtils.isEmpty(best_answer_gender) ? "" : best_answer_gender;
    }

    public String getBest_answer_name() {
        return StringUtils.isEmpty(best_answer_name) ? "" : best_answer_name;
    }

    public String getBest_answer_user_id() {
        return StringUtils.isEmpty(best_answer_user_id) ? "" : best_answer_user_id;
    }

    public int getCheck_count() {
        return check_count;
    }

    public int getCheck_score() {
        return check_score;
    }

    public String getContent() {
        return StringUtils.isEmpty(content) ? "" : content;
    }

    public float getCost_score() {
        return cost_score;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    public String getCurrent_time() {
        // current_time and over_time are both plain strings, so comparing them or working out the
        // time left needs parsing outside this class.
        return StringUtils.isEmpty(current_time) ? "" : current_time;
    }

    public String getDiscuss_type() {
        return StringUtils.isEmpty(discuss_type) ? "" : discuss_type;
    }

    public String getGender() {
        // Unlike the other String getters, an empty gender becomes "man", so a missing gender
        // cannot be told apart from a stored "man".
        return StringUtils.isEmpty(gender) ? "man" : gender;
    }

    public float getIncome_score() {
        return income_score;
    }

    public String getOver_time() {
        return StringUtils.isEmpty(over_time) ? "" : over_time;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getPeople_name() {
        return StringUtils.isEmpty(people_name) ? "" : people_name;
    }

    public String getQuestion_id() {
        return StringUtils.isEmpty(question_id) ? "" : question_id;
    }

    public String getReply_content() {
        return StringUtils.isEmpty(reply_content) ? "" : reply_content;
    }

    public boolean isIs_adopted() {
        return is_adopted;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_complain() {
        return is_complain;
    }

    public void setBest_answer_gender(String best_answer_gender) {
        this.best_answer_gender = best_answer_gender;
    }

    public void setBest_answer_name(String best_answer_name) {
        this.best_answer_name = best_answer_name;
    }

    public void setBest_answer_user_id(String best_answer_user_id) {
        this.best_answer_user_id = best_answer_user_id;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setCheck_score(int check_score) {
        this.check_score = check_score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCost_score(float cost_score) {
        this.cost_score = cost_score;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDiscuss_type(String discuss_type) {
        this.discuss_type = discuss_type;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIncome_score(float income_score) {
        this.income_score = income_score;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_complain(boolean is_complain) {
        this.is_complain = is_complain;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
