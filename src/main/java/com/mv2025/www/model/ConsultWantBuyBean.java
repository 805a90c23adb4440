/*
 * Holds one question record as plain fields with getters and setters, where several String getters
 * replace an empty value so callers get display-ready text instead of the raw value. The address
 * falls back to the placeholder "暂无", while content, name, theme and the three time strings fall
 * back to an empty string. Every other getter, including the gender, avatar and id ones, returns
 * the stored value unchanged, so those can still yield null. Setters store their argument as
 * given; substitution happens only on read.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ConsultWantBuyBean {

    private String address;
    private String answer_people_gender;
    private String answer_people_name;
    private String avatar;
    /**
     * The numeric counters start at 0, and their setters have no range check, so any int, negative
     * ones included, is stored and read back as is.
     */
    private int bonus;
    private int check_count;
    private String content;
    private String create_time;
    private String current_time;
    private String gender;
    private boolean is_answer;
    private boolean is_close;
    private String name;
    private String over_time;
    private int people_count;
    private String question_id;
    private int ranking;
    private String theme;
    private int total_score;
    private String type;
    private String user_id;
    private String user_name;

    /**
     * Returns "暂无" whenever StringUtils.isEmpty reports the stored address empty, for example
     * after setAddress(""); otherwise it returns the stored text.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public String getAnswer_people_gender() {
        return answer_people_gender;
    }

    public String getAnswer_people_name() {
        return answer_people_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCheck_count() {
        return check_count;
    }

    /**
     * Content uses an empty-string fallback rather than the address placeholder, so an empty
     * content reads back as "" and never as "暂无".
     */
    public String getContent() {
        return StringUtils.isEmpty(content) ? "" : content;
    }

    /**
     * The time strings are returned as text with no parsing or format check; only emptiness is
     * handled, and it maps to "".
     */
    public String getCreate_time() {
        return StringUtils.isEmpty(create_time) ? "" : create_time;
    }

    public String getCurrent_time() {
        return StringUtils.isEmpty(current_time) ? "" : current_time;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The boolean flags read false until setIs_answer or setIs_close is called.
     */
    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public String getName() {
        return StringUtils.isEmpty(name) ? "" : name;
    }

    public String getOver_time() {
        return StringUtils.isEmpty(over_time) ? "" : over_time;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public int getRanking() {
        return ranking;
    }

    public String getTheme() {
        return StringUtils.isEmpty(theme) ? "" : theme;
    }

    public int getTotal_score() {
        return total_score;
    }

    /**
     * type, user_id and user_name have no fallback, unlike theme, so callers must handle whatever
     * value was stored, null included.
     */
    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnswer_people_gender(String answer_people_gender) {
        this.answer_people_gender = answer_people_gender;
    }

    public void setAnswer_people_name(String answer_people_name) {
        this.answer_people_name = answer_people_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
