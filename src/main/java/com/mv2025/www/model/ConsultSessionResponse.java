/*
 * Holds one conversation view: the ConsultSessionBean chat list, totals for unread messages and
 * supports, adoption, evaluation and support flags, and the evaluation text and score. Getters add
 * no fallbacks, so unset text and the list come back null, and the primitive counters and flags
 * start at 0 and false.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultSessionResponse {
    private List<ConsultSessionBean> chat_list;
    private String evaluate_content;
    private boolean is_adopted;
    private boolean is_evaluate;
    private boolean is_support;
    private int support_count;
    /**
     * total_no_read_num is set directly, not counted from chat_list, so it need not match the
     * list's contents.
     */
    private int total_no_read_num;
    private String user_name;
    /**
     * Explicitly set to 0.0f, the same as the float default; getEvaluate_score returns it until a
     * score is stored.
     */
    private float evaluate_score = 0.0f;

    public List<ConsultSessionBean> getChat_list() {
        return this.chat_list;
    }

    public String getEvaluate_content() {
        return this.evaluate_content;
    }

    public float getEvaluate_score() {
        return this.evaluate_score;
    }

    public int getSupport_count() {
        return this.support_count;
    }

    public int getTotal_no_read_num() {
        return this.total_no_read_num;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public boolean isIs_adopted() {
        return this.is_adopted;
    }

    public boolean isIs_evaluate() {
        return this.is_evaluate;
    }

    public boolean isIs_support() {
        return this.is_support;
    }

    public void setChat_list(List<ConsultSessionBean> chat_list) {
        this.chat_list = chat_list;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public void setEvaluate_score(float evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public void setIs_adopted(boolean is_adopted) {
        this.is_adopted = is_adopted;
    }

    public void setIs_evaluate(boolean is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public void setTotal_no_read_num(int total_no_read_num) {
        this.total_no_read_num = total_no_read_num;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
