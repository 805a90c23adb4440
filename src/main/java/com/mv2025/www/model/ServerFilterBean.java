/*
 * Describes one named filter and its list of child filter strings; both fields are returned
 * exactly as set, so callers must handle a null name or a null list.
 */
package com.mv2025.www.model;

import java.util.List;

public class ServerFilterBean {
    private List<String> children_filter_list;
    private String filter_name;

    public List<String> getChildren_filter_list() {
        return children_filter_list;
    }

    public String getFilter_name() {
        return filter_name;
    }

    public void setChildren_filter_list(List<String> children_filter_list) {
        this.children_filter_list = children_filter_list;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }
}
