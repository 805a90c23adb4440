/*
 * Wraps a list of MemberPartBean entries; getPart_list returns the stored list, which is null
 * until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class MemberPartListResponse {

    private List<MemberPartBean> part_list;

    public List<MemberPartBean> getPart_list() {
        return part_list;
    }

    public void setPart_list(List<MemberPartBean> part_list) {
        this.part_list = part_list;
    }
}
