/*
 * Carries a single is_support flag, which reads false until set.
 */
package com.mv2025.www.model;

public class SupportResponse {
    private boolean is_support;

    public boolean isIs_support() {
        return this.is_support;
    }

    public void setIs_support(boolean is_support) {
        this.is_support = is_support;
    }
}
