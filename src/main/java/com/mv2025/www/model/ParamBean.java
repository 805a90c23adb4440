package com.mv2025.www.model;

import java.util.List;

/**
 * A group of product parameters (key/value pairs).
 */
public class ParamBean {
    /**
     * Entries are plain strings. No key/value split is done here.
     */
    private List<String> key_value;

    public List<String> getKey_value() {
        return key_value;
    }

    public void setKey_value(List<String> key_value) {
        this.key_value = key_value;
    }
}
