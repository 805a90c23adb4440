/*
 * Pairs a fans list of FollowBean items with total_size, which is a String here rather than an
 * int, so any numeric use needs parsing by the caller.
 */
package com.mv2025.www.model;

import java.util.List;

public class FansListResponse {

    private String total_size;
    private List<FollowBean> fans_list;

    public List<FollowBean> getFans_list() {
        return fans_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setFans_list(List<FollowBean> fans_list) {
        this.fans_list = fans_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
