/*
 * Holds one question's detail as a mutable bean of plain fields, each with a getter and setter,
 * including its replies as a list of QuestionMessageBean. Values go in through setters and come
 * out through getters, and no method reads a field other than its own. Four text getters (address,
 * content, module_name, theme) swap a value that StringUtils.isEmpty reports as empty for a fixed
 * string, while the stored field keeps the original. Every other getter returns its field
 * unchanged, so anything never set reads as null, 0 or false.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class QuestionDetailResponse {
    private String address;
    /**
     * Stays null until setAnswer_list is called; getAnswer_list passes null through rather than
     * giving an empty list.
     */
    private List<QuestionMessageBean> answer_list;
    private String avatar;
    /**
     * check_score is an int while cost_score, income_score and evaluate_score are floats, so only
     * the last three can hold a fraction.
     */
    private int check_score;
    private String content;
    private float cost_score;
    /**
     * The time fields are kept as strings exactly as set; nothing here parses or compares them.
     */
    private String create_time;
    private String current_time;
    private String evaluate_content;
    private String gender;
    private float income_score;
    private boolean is_adopted;
    private boolean is_answer;
    /**
     * Starts true, unlike the other four flags, so isIs_audit() returns true until
     * setIs_audit(false) is called.
     */
    private boolean is_audit = true;
    private boolean is_close;
    private boolean is_evaluate;
    private String module_name;
    private String module_type;
    private String name;
    private String other_people_gender;
    private String other_people_id;
    private String other_people_name;
    private String over_time;
    private int people_count;
    private String product_id;
    private String product_model;

    private String question_id;
    private String theme;
    private String user_id;
    /**
     * The explicit 0 matches the default a float field gets anyway, so a fresh object returns 0.0.
     */
    private float evaluate_score = 0;

    public String getAddress() {
        // When StringUtils.isEmpty(address) holds, returns the fixed placeholder "暂无" instead of
        // the stored value; the field itself is not changed, so a later setAddress with text is
        // returned as given.
        return StringUtils.isEmpty(address) ? "暂无" : address;
    }

    public List<QuestionMessageBean> getAnswer_list() {
        // Returns the same list reference that setAnswer_list stored, so changes made through it
        // are seen by this object.
        return answer_list;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCheck_score() {
        return check_score;
    }

    public String getContent() {
        // Maps a value that StringUtils.isEmpty reports as empty to "", so after setContent(null)
        // this returns "" rather than null.
        return StringUtils.isEmpty(content) ? "" : content;
    }

    public float getCost_score() {
        return cost_score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public float getEvaluate_score() {
        return evaluate_score;
    }

    public String getGender() {
        return gender;
    }

    public float getIncome_score() {
        return income_score;
    }

    public String getModule_name() {
        // Same empty-to-"" rule as getContent; getModule_type has no such rule and may return
        // null.
        return StringUtils.isEmpty(module_name) ? "" : module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getName() {
        return name;
    }

    public String getOther_people_gender() {
        return other_people_gender;
    }

    public String getOther_people_id() {
        return other_people_id;
    }

    public String getOther_people_name() {
        return other_people_name;
    }

    public String getOver_time() {
        return over_time;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_model() {
        return product_model;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getTheme() {
        // Same empty-to-"" rule as getContent, so a caller never gets null back for theme.
        return StringUtils.isEmpty(theme) ? "" : theme;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_adopted() {
        return is_adopted;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public boolean isIs_audit() {
        return is_audit;
    }

    public boolean isIs_close() {
        return is_close;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnswer_list(List<QuestionMessageBean> answer_list) {
        this.answer_list = answer_list;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public void setEvaluate_score(float evaluate_score) {
        this.evaluate_score = evaluate_score;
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

    public void setIs_audit(boolean is_audit) {
        this.is_audit = is_audit;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther_people_gender(String other_people_gender) {
        this.other_people_gender = other_people_gender;
    }

    public void setOther_people_id(String other_people_id) {
        this.other_people_id = other_people_id;
    }

    public void setOther_people_name(String other_people_name) {
        this.other_people_name = other_people_name;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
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
