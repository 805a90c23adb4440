/*
 * Groups child labels under one top-level type: article_type_id and article_type_name identify the
 * group, and type_detail_list holds its ArticleChildLabelBean entries.
 */
package com.mv2025.www.model;

import java.util.List;

public class ArticleLabelNewBean {
    private String article_type_id;
    private String article_type_name;
    private List<ArticleChildLabelBean> type_detail_list;

    public String getArticle_type_id() {
        return this.article_type_id;
    }

    public String getArticle_type_name() {
        return this.article_type_name;
    }

    /**
     * Returns the stored list reference as is, or null if it was never set; unlike
     * ArticleListResponse.getType_detail_list, there is no empty-list fallback.
     */
    public List<ArticleChildLabelBean> getType_detail_list() {
        return this.type_detail_list;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setArticle_type_name(String article_type_name) {
        this.article_type_name = article_type_name;
    }

    public void setType_detail_list(List<ArticleChildLabelBean> type_detail_list) {
        this.type_detail_list = type_detail_list;
    }
}
