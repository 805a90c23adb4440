/*
 * Wraps one follow_list of GiveFollowBean entries; the getter returns the stored list, which is
 * null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class GiveFollowListResponse {
    private List<GiveFollowBean> follow_list;

    public List<GiveFollowBean> getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(List<GiveFollowBean> follow_list) {
        this.follow_list = follow_list;
    }
}
