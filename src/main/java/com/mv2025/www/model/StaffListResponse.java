/*
 * Wraps the member_list of StaffBean entries; the list is returned as set, and stays null until
 * setMember_list is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class StaffListResponse {
    private List<StaffBean> member_list;

    public List<StaffBean> getMember_list() {
        return this.member_list;
    }

    public void setMember_list(List<StaffBean> member_list) {
        this.member_list = member_list;
    }
}
