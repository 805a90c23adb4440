/*
 * Wraps a list of MemberPartSuperBean groups, each holding its own MemberPartBean list; the getter
 * returns null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class MemberPartListSuperResponse {

    private List<MemberPartSuperBean> identity_list;

    public List<MemberPartSuperBean> getIdentity_list() {
        return identity_list;
    }

    public void setIdentity_list(List<MemberPartSuperBean> identity_list) {
        this.identity_list = identity_list;
    }
}
