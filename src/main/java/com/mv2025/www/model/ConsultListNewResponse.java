/*
 * Holds ConsultWantBuyNewBean entries under consult_list with a separate total_size; neither
 * accessor checks or derives anything, and the list is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ConsultListNewResponse {
    private List<ConsultWantBuyNewBean> consult_list;
    private int total_size;

    public List<ConsultWantBuyNewBean> getConsult_list() {
        return consult_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setConsult_list(List<ConsultWantBuyNewBean> consult_list) {
        this.consult_list = consult_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
