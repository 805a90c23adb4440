/*
 * Holds the result of committing a consult question: the question's id plus two lists of
 * ConsultWantBuyNewBean entries, each paired with its own int count. Every field is set and read
 * only through plain setters and getters with no checks, so a fresh instance has a null id and
 * null lists and zero counts.
 */
package com.mv2025.www.model;

import java.util.List;

public class CommitConsultResponse {

    private String question_id;
    /**
     * This count is stored apart from local_experts_question_list, and nothing here keeps the two
     * in step, so a caller that changes the list must set this value too.
     */
    private int local_experts_question_size;
    private int experts_question_list_size;
    private List<ConsultWantBuyNewBean> local_experts_question_list;
    private List<ConsultWantBuyNewBean> experts_question_list;

    public String getQuestion_id() {
        return question_id;
    }

    public int getLocal_experts_question_size() {
        return local_experts_question_size;
    }

    public int getExperts_question_list_size() {
        return experts_question_list_size;
    }

    public List<ConsultWantBuyNewBean> getLocal_experts_question_list() {
        return local_experts_question_list;
    }

    public List<ConsultWantBuyNewBean> getExperts_question_list() {
        return experts_question_list;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setLocal_experts_question_size(int local_experts_question_size) {
        this.local_experts_question_size = local_experts_question_size;
    }

    public void setExperts_question_list_size(int experts_question_list_size) {
        this.experts_question_list_size = experts_question_list_size;
    }

    public void setLocal_experts_question_list(List<ConsultWantBuyNewBean> local_experts_question_list) {
        this.local_experts_question_list = local_experts_question_list;
    }

    public void setExperts_question_list(List<ConsultWantBuyNewBean> experts_question_list) {
        this.experts_question_list = experts_question_list;
    }
}
