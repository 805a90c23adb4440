/*
 * Holds a page of PeriodicalBean items, a total_size count and a separate list of strings under
 * count_list, each returned as stored.
 */
package com.mv2025.www.model;

import java.util.List;

public class PeriodicalListResponse {
    private List<PeriodicalBean> periodical_list;
    private int total_size;
    /**
     * count_list holds strings, not numbers, and nothing ties its length to periodical_list or
     * total_size.
     */
    private List<String> count_list;


    public List<String> getCount_list() {
        return count_list;
    }

    public List<PeriodicalBean> getPeriodical_list() {
        return periodical_list;
    }

    public int getTotal_size() {
        return total_size;
    }


    public void setCount_list(List<String> count_list) {
        this.count_list = count_list;
    }

    public void setPeriodical_list(List<PeriodicalBean> periodical_list) {
        this.periodical_list = periodical_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
