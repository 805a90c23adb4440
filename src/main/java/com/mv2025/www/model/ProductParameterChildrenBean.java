/*
 * Pairs a parameter_field key with its parameter_value; unlike ProductParameterBean it keeps no
 * name, flags or range, and its getters return null when unset.
 */
package com.mv2025.www.model;

public class ProductParameterChildrenBean {
    private String parameter_field;
    private String parameter_value;

    public String getParameter_field() {
        return parameter_field;
    }

    public String getParameter_value() {
        return parameter_value;
    }

    public void setParameter_field(String parameter_field) {
        this.parameter_field = parameter_field;
    }

    public void setParameter_value(String parameter_value) {
        this.parameter_value = parameter_value;
    }
}
