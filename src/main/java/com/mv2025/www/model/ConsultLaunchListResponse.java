/*
 * Same shape as ConsultJoinListResponse but under question_total_list: ConsultInfo entries plus an
 * independently set total_size. The list reference is returned as stored and is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultLaunchListResponse {
    private List<ConsultInfo> question_total_list;
    private int total_size;

    public List<ConsultInfo> getQuestion_total_list() {
        return this.question_total_list;
    }

    public int getTotal_size() {
        return this.total_size;
    }

    public void setQuestion_total_list(List<ConsultInfo> question_total_list) {
        this.question_total_list = question_total_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
