/*
 * Holds one filter option of a list page. It has a type id, name, content and detail id, an
 * article type id and name, and a select flag that marks the chosen option. Every field has a
 * setter, so options can be built in code as well as filled from JSON.
 */
package com.mv2025.www.model;

/**
 * A filter item of a list page; select marks the chosen one.
 */
public class TopicFilterItemBean {
    /**
     * select defaults to false, so no option is chosen until setSelect(true) is called. To keep
     * one option selected, the previous one must be cleared by the caller.
     */
    private boolean select;
    /**
     * The type_* and article_type_* fields are separate id/name groups. Nothing here links them or
     * requires either to be set, so any of them may be null.
     */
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

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_content() {
        return type_content;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    public String getType_detail_id() {
        return type_detail_id;
    }

    public void setType_detail_id(String type_detail_id) {
        this.type_detail_id = type_detail_id;
    }

    public String getArticle_type_id() {
        return article_type_id;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public String getArticle_type_name() {
        return article_type_name;
    }

    public void setArticle_type_name(String article_type_name) {
        this.article_type_name = article_type_name;
    }
}
