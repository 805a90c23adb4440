/*
 * Holds one sub-option name with a checked flag and a nothing flag, both false by default; a null
 * name reads back as an empty string.
 */
package com.mv2025.www.model;

public class FilterChildrenBean {

    /**
     * children_name : 大水项目
     */

    private String children_name;
    private boolean isChecked = false;
    /**
     * This is set only through setNothing; neither constructor touches it, so both leave it false.
     */
    private boolean nothing = false;

    public FilterChildrenBean() {

    }

    public FilterChildrenBean(String children_name, boolean isChecked) {
        this.children_name = children_name;
        this.isChecked = isChecked;
    }

    public String getChildren_name() {
        return children_name != null ? children_name : "";
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNothing() {
        return nothing;
    }

    public void setChildren_name(String children_name) {
        this.children_name = children_name;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setNothing(boolean nothing) {
        this.nothing = nothing;
    }
}
