/*
 * Holds one topic type shown on a home page as the two settable strings theme_type and theme_name.
 */
package com.mv2025.www.model;

/**
 * A topic type on a home page.
 */
public class TopicTypeBean {
    private String theme_type;
    private String theme_name;

    public String getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }
}
