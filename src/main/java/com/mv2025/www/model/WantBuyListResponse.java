/*
 * Holds the same ConsultWantBuyNewBean list type as WantBuyListNewResponse, but its fields are
 * named session_list and session_total_size. The count is stored independently and is never
 * computed from the list.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyListResponse {

    private int session_total_size;
    private List<ConsultWantBuyNewBean> session_list;

    public List<ConsultWantBuyNewBean> getSession_list() {
        return session_list;
    }

    public int getSession_total_size() {
        return session_total_size;
    }

    public void setSession_list(List<ConsultWantBuyNewBean> session_list) {
        this.session_list = session_list;
    }

    public void setSession_total_size(int session_total_size) {
        this.session_total_size = session_total_size;
    }
}
