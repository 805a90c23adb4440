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

    public String getTheme_name() {
        return theme_name;
    }
}
