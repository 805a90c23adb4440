/*
 * Wraps a list of child filter entries, stored and returned by reference, that stays null until
 * setChildren_filter_list runs.
 */
package com.mv2025.www.model;

import java.util.List;

public class CameraTargetSizeResponse {
    private List<FilterChildrenBean> children_filter_list;

    public List<FilterChildrenBean> getChildren_filter_list() {
        return children_filter_list;
    }

    public void setChildren_filter_list(List<FilterChildrenBean> children_filter_list) {
        this.children_filter_list = children_filter_list;
    }
}
