/*
 * Wraps a list of AvatarBean entries as contact_list; the getter returns the stored list itself,
 * which is null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class ContactListResponse {

    private List<AvatarBean> contact_list;

    public List<AvatarBean> getContact_list() {
        return contact_list;
    }

    public void setContact_list(List<AvatarBean> contact_list) {
        this.contact_list = contact_list;
    }
}
