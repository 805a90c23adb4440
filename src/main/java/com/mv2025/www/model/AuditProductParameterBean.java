package com.mv2025.www.model;

import java.util.List;

/**
 * One parameter of a product under audit: its name and values.
 */
public class AuditProductParameterBean {
    /**
     * There are no setters, so both fields stay null unless filled from JSON.
     */
    private String key;
    private List<String> value;

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }
}
