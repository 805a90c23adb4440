/*
 * Holds one result page of product questions as a list of ConsultWantBuyBean together with an int
 * total; every getter returns its field as set, so an unset list reads as null.
 */
package com.mv2025.www.model;

import java.util.List;

public class SearchProductListResponse {
    private List<ConsultWantBuyBean> product_question_list;
    /**
     * total_size is stored apart from the list, and nothing here keeps it equal to the list's
     * length.
     */
    private int total_size;

    public List<ConsultWantBuyBean> getProduct_question_list() {
        return product_question_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProduct_question_list(List<ConsultWantBuyBean> product_question_list) {
        this.product_question_list = product_question_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
