/*
 * Holds one participant entry: avatar, user name, people_id, evaluation text and score, people and
 * support counts, an unread count, flags for evaluate, adopted, support and pause, and a select
 * state. getEvaluate_content returns "态度友好" (a friendly-attitude phrase) when the stored text is
 * reported empty. Every other getter returns its field exactly as stored.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

public class ParticipantBean {
    private boolean is_evaluate;
    private boolean is_adopted;
    private boolean is_support;
    private boolean is_pause;

    private String  avatar;
    private String evaluate_content;
    private int people_count = 0;

    /**
     * evaluate_score starts at 0 and people_count is set to 0 explicitly; both initialisers equal
     * the language defaults for float and int.
     */
    private float evaluate_score = 0;

    private String people_id;
    private int support_count;
    private String user_name;
    private int no_read_num;//未读数
    /**
     * select starts false and is the only flag without the is_ prefix, so its accessors are
     * isSelect and setSelect.
     */
    private boolean select;//是否选择

    public String getAvatar() {
        return avatar;
    }

    /**
     * Example: with no setEvaluate_content call, the field is null, and this getter returns "态度友好"
     * provided StringUtils.isEmpty counts null as empty; otherwise the stored text is returned.
     */
    public String getEvaluate_content() {
        return StringUtils.isEmpty(evaluate_content)?"态度友好":evaluate_content;
    }

    public float getEvaluate_score() {
        return evaluate_score;
    }

    public int getNo_read_num() {
        return no_read_num;
    }

    public int getPeople_count() {
        return people_count;
    }

    public String getPeople_id() {
        return people_id;
    }

    public int getSupport_count() {
        return support_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isIs_adopted() {
        return is_adopted;
    }

    public boolean isIs_evaluate() {
        return is_evaluate;
    }

    public boolean isIs_pause() {
        return is_pause;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    /**
     * The score is stored as given, with no range check.
     */
    public void setEvaluate_score(float evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setIs_pause(boolean is_pause) {
        this.is_pause = is_pause;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setNo_read_num(int no_read_num) {
        this.no_read_num = no_read_num;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public void setPeople_id(String people_id) {
        this.people_id = people_id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
