/*
 * Has the same shape as FansListResponse but under follow_list: FollowBean entries plus a
 * total_size kept as a String, with no check that it matches the list length.
 */
package com.mv2025.www.model;

import java.util.List;

public class FollowListResponse {

    private String total_size;
    private List<FollowBean> follow_list;

    public List<FollowBean> getFollow_list() {
        return follow_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setFollow_list(List<FollowBean> follow_list) {
        this.follow_list = follow_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
