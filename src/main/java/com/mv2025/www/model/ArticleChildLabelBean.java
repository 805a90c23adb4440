/*
 * Pairs a type_detail_id with its display type_name as a plain get/set record; ArticleLabelNewBean
 * keeps a list of these under each top-level type.
 */
package com.mv2025.www.model;

public class ArticleChildLabelBean {
    private String type_detail_id;
    private String type_name;

    public String getType_detail_id() {
        return this.type_detail_id;
    }

    public String getType_name() {
        return this.type_name;
    }

    public void setType_detail_id(String type_detail_id) {
        this.type_detail_id = type_detail_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
