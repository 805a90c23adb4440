/*
 * Wraps a single list of AvatarBean entries; getPeople_list returns null until setPeople_list is
 * called.
 */
package com.mv2025.www.model;

import java.util.List;

public class NeedProviderListRespones {
    private List<AvatarBean> people_list;

    public List<AvatarBean> getPeople_list() {
        return people_list;
    }

    public void setPeople_list(List<AvatarBean> people_list) {
        this.people_list = people_list;
    }
}
