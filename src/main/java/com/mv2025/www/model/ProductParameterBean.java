/*
 * Describes one editable product parameter: its name, backing field key and current value, whether
 * it is chosen from select_range, whether it is numeric, and a lock flag. A bean can be built
 * empty or fully through the constructor, and clone duplicates it field by field.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductParameterBean implements Cloneable {
    private String parameter_name;
    private boolean is_select_parameter;
    private boolean is_number;
    private String parameter_field;
    /**
     * Starts as "" only for the no-arg constructor; the full constructor stores whatever value it
     * is passed, null included.
     */
    private String parameter_value = "";
    private List<String> select_range;
    private boolean lock;

    public ProductParameterBean() {

    }

    public ProductParameterBean(String parameter_name, boolean is_select_parameter, boolean is_number, String parameter_field, String parameter_value, List<String> select_range, boolean lock) {
        this.parameter_name = parameter_name;
        this.is_select_parameter = is_select_parameter;
        this.is_number = is_number;
        this.parameter_field = parameter_field;
        this.parameter_value = parameter_value;
        this.select_range = select_range;
        this.lock = lock;
    }

    /**
     * Builds a new bean through the full constructor instead of super.clone(). Strings are
     * immutable, but select_range is the same list object in both copies, so editing it through
     * one shows in the other. The checked exception is declared, so callers must catch or declare
     * it.
     */
    public ProductParameterBean clone() throws CloneNotSupportedException {
        return new ProductParameterBean(parameter_name,is_select_parameter,is_number,parameter_field,parameter_value,select_range,lock);
    }

    public String getParameter_field() {
        return parameter_field;
    }

    public String getParameter_name() {
        return parameter_name;
    }

    public String getParameter_value() {
        return parameter_value;
    }

    public List<String> getSelect_range() {
        return select_range;
    }

    public boolean isIs_number() {
        return is_number;
    }

    public boolean isIs_select_parameter() {
        return is_select_parameter;
    }

    public boolean isLock() {
        return lock;
    }

    public void setIs_number(boolean is_number) {
        this.is_number = is_number;
    }

    public void setIs_select_parameter(boolean is_select_parameter) {
        this.is_select_parameter = is_select_parameter;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setParameter_field(String parameter_field) {
        this.parameter_field = parameter_field;
    }

    public void setParameter_name(String parameter_name) {
        this.parameter_name = parameter_name;
    }

    public void setParameter_value(String parameter_value) {
        this.parameter_value = parameter_value;
    }

    public void setSelect_range(List<String> select_range) {
        this.select_range = select_range;
    }
}
