/*
 * Pairs a list of WantBuyInfo items with a total_size count. Both are set separately, and nothing
 * here makes total_size match the list's length.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyJoinListResponse {

    private int total_size;

    private List<WantBuyInfo> session_join_total_list;

    public List<WantBuyInfo> getSession_join_total_list() {
        return session_join_total_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setSession_join_total_list(List<WantBuyInfo> session_join_total_list) {
        this.session_join_total_list = session_join_total_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
