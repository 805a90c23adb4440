/*
 * Carries a ConsultWantBuyNewBean list and a total_size. The list is returned by reference, and
 * total_size is stored on its own rather than derived from it.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyListNewResponse {

    private int total_size;
    private List<ConsultWantBuyNewBean> want_buy_list;

    public int getTotal_size() {
        return total_size;
    }

    public List<ConsultWantBuyNewBean> getWant_buy_list() {
        return want_buy_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public void setWant_buy_list(List<ConsultWantBuyNewBean> want_buy_list) {
        this.want_buy_list = want_buy_list;
    }
}
