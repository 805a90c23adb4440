/*
 * Carries the state of one conversation: its chat_list of WantBuySessionBean messages, an adoption
 * flag, an evaluation flag with text and score, a support flag and count, an unread total and a
 * user name. The fields are plain values read and written through getters and setters, with no
 * checks between them.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuySessionResponse {
    private boolean is_adopted;

    private boolean is_evaluate;
    private String evaluate_content;
    /**
     * Set explicitly to 0, matching the float default. The setter accepts any float with no range
     * check, and nothing ties a nonzero score to is_evaluate being true.
     */
    private float evaluate_score =0;

    private boolean is_support;
    private int support_count;

    /**
     * Starts at 0 and changes only through setTotal_no_read_num. Nothing here recounts it from
     * chat_list.
     */
    private int total_no_read_num;

    private String user_name;
    private List<WantBuySessionBean> chat_list;

    public List<WantBuySessionBean> getChat_list() {
        return chat_list;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public float getEvaluate_score() {
        return evaluate_score;
    }

    public int getSupport_count() {
        return support_count;
    }

    public int getTotal_no_read_num() {
        return total_no_read_num;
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

    public boolean isIs_support() {
        return is_support;
    }

    public void setChat_list(List<WantBuySessionBean> chat_list) {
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
