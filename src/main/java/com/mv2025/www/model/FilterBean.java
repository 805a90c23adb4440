/*
 * Models one filter option with a parent label, a children label, a checked flag and an optional
 * list of FilterChildrenBean sub-options. Labels read as "" when null, and the sub-option list is
 * created on first access, so callers can add to it without a null check.
 */
package com.mv2025.www.model;

import java.util.ArrayList;
import java.util.List;

public class FilterBean {

    /**
     * parent : 项目类型
     * children : 大水项目
     */

    private String parent;
    private boolean isChecked;
    private String children;
    private List<FilterChildrenBean> children_filter_list;

    public FilterBean() {
    }

    /**
     * Leaves children_filter_list null; getChildrenFilter creates it later.
     */
    public FilterBean(String parent, String children, boolean isChecked) {
        this.parent = parent;
        this.children = children;
        this.isChecked = isChecked;
    }

    public String getParent() {
        return parent != null ? parent : "";
    }

    public String getChildren() {
        return children != null ? children : "";
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<FilterChildrenBean> getChildrenFilter() {
        // Creates and stores the list lazily, so repeated calls return the same object and
        // additions made through it persist in this bean.
        if (children_filter_list == null)
            children_filter_list = new ArrayList<>();
        return children_filter_list;
    }

    public void setChildrenFilter(List<FilterChildrenBean> children_filter_list) {
        this.children_filter_list = children_filter_list;
    }
}
