/*
 * Has the same shape as WantBuyJoinListResponse but uses the field name session_launch_total_list:
 * a WantBuyInfo list plus a total_size that is never checked against the list.
 */
package com.mv2025.www.model;

import java.util.List;

public class WantBuyLaunchListResponse {

    private int total_size;

    private List<WantBuyInfo> session_launch_total_list;

    public List<WantBuyInfo> getSession_launch_total_list() {
        return session_launch_total_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setSession_launch_total_list(List<WantBuyInfo> session_launch_total_list) {
        this.session_launch_total_list = session_launch_total_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
