/*
 * Carries ConsultWantBuyNewBean entries under the experts_question names, the same element type
 * ConsultListNewResponse uses, with its own total. experts_question_total_size is stored
 * separately from the list, so it may differ from the list's size.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultListResponse {
    private List<ConsultWantBuyNewBean> experts_question_list;
    private int experts_question_total_size;

    public List<ConsultWantBuyNewBean> getExperts_question_list() {
        return this.experts_question_list;
    }

    public int getExperts_question_total_size() {
        return this.experts_question_total_size;
    }

    public void setExperts_question_list(List<ConsultWantBuyNewBean> experts_question_list) {
        this.experts_question_list = experts_question_list;
    }

    public void setExperts_question_total_size(int experts_question_total_size) {
        this.experts_question_total_size = experts_question_total_size;
    }
}
