/*
 * Wraps a list of ConsultInfo entries with a total count. total_size is set on its own and not
 * computed from the list, so it can differ from the list's size.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultJoinListResponse {
    private List<ConsultInfo> answer_total_list;
    private int total_size;

    public List<ConsultInfo> getAnswer_total_list() {
        return this.answer_total_list;
    }

    public int getTotal_size() {
        return this.total_size;
    }

    public void setAnswer_total_list(List<ConsultInfo> answer_total_list) {
        this.answer_total_list = answer_total_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
