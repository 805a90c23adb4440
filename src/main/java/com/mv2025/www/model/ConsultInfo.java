/*
 * Summarises one consultation: asker and answerer names, location, bonus, counts, times, theme and
 * status flags. The getters for address, content, countdown, create and current times, name, over
 * time, people_name and theme swap in a fallback when StringUtils.isEmpty reports empty. Address
 * falls back to 暂无 and the rest to an empty string; other getters return fields as stored, and
 * is_audit starts true.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ConsultInfo {
    private String address;
    private String answer_people_gender;
    private String answer_people_name;
    private String avatar;
    private float bonus;
    private int check_count;
    private String content;
    private String countdown;
    private String create_time;
    private String current_time;
    private String gender;
    private boolean is_answer;
    private boolean is_close;
    private String name;
    private String over_time;
    private int people_count;
    private String people_name;
    private String question_id;
    private String theme;
    private String user_id;
    /**
     * Initialised true, so an entry whose audit flag is never set reads as audited; is_answer and
     * is_close start false.
     */
    private boolean is_audit = true;

    public String getAddress() {
        // Same 暂无 placeholder as ConsultDetailResponse.getAddress, so both classes render an empty
        // address alike.
        return StringUtils.isEmpty(this.address) ? "暂无" : this.address;
    }

    public String getAnswer_people_gender() {
        // The answerer's gender and name are returned raw, without the "man" fallback that
        // ConsultAnswerBean applies to gender.
        return this.answer_people_gender;
    }

    public String getAnswer_people_name() {
        return this.answer_people_name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public float getBonus() {
        // bonus is a float and reads 0.0 when never set.
        return this.bonus;
    }

    public int getCheck_count() {
        return this.check_count;
    }

    public String getContent() {
        return StringUtils.isEmpty(this.content) ? "" : this.content;
    }

    public String getCountdown() {
        // countdown is held as a string, not a number, and gets an empty-string fallback; no
        // arithmetic on it is done here.
        return StringUtils.isEmpty(this.countdown) ? "" : this.countdown;
    }

    public String getCreate_time() {
        return StringUtils.isEmpty(this.create_time) ? "" : this.create_time;
    }

    public String getCurrent_time() {
        return StringUtils.isEmpty(this.current_time) ? "" : this.current_time;
    }

    public String getGender() {
        // Unlike ConsultDetailResponse and ConsultAnswerBean, this gender getter has no "man"
        // fallback, so callers must handle whatever empty value was stored.
        return this.gender;
    }

    public String getName() {
        return StringUtils.isEmpty(this.name) ? "" : this.name;
    }

    public String getOver_time() {
        return StringUtils.isEmpty(this.over_time) ? "" : this.over_time;
    }

    public int getPeople_count() {
        // people_count and check_count are plain ints set independently; neither is computed from
        // anything held here.
        return this.people_count;
    }

    public String getPeople_name() {
        // people_name falls back to an empty string while answer_people_name does not, so the two
        // name fields behave differently on empty input.
        return StringUtils.isEmpty(this.people_name) ? "" : this.people_name;
    }

    public String getQuestion_id() {
        return this.question_id;
    }

    public String getTheme() {
        return StringUtils.isEmpty(this.theme) ? "" : this.theme;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public boolean isIs_answer() {
        return this.is_answer;
    }

    public boolean isIs_audit() {
        return this.is_audit;
    }

    public boolean isIs_close() {
        return this.is_close;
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

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setCheck_count(int check_count) {
        this.check_count = check_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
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

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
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

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
