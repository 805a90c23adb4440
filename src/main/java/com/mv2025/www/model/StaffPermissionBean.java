/*
 * Pairs one identity_type string with a list of identity_value strings; both are plain fields,
 * returned as set and null when unset.
 */
package com.mv2025.www.model;

import java.util.List;

public class StaffPermissionBean {
    private String identity_type;
    private List<String> identity_value;

    public String getIdentity_type() {
        return identity_type;
    }

    public List<String> getIdentity_value() {
        return identity_value;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public void setIdentity_value(List<String> identity_value) {
        this.identity_value = identity_value;
    }
}
