package com.mv2025.www.model;

/**
 * A filter item of a list page; select marks the chosen one.
 */
public class TopicFilterItemBean {
    private boolean select;
    private String type_id;
    private String type_name;
    private String type_content;
    private String type_detail_id;
    private String article_type_id;
    private String article_type_name;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getType_content() {
        return type_content;
    }

    public String getType_detail_id() {
        return type_detail_id;
    }

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getArticle_type_name() {
        return article_type_name;
    }
}
