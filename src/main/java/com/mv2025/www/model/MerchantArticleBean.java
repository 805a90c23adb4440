/*
 * Holds three text values, article_type_id, micro_article_id and theme, each set and read
 * directly.
 */
package com.mv2025.www.model;

public class MerchantArticleBean {

    /**
     * The ids are Strings rather than ints, and every getter returns its field unchanged, so any
     * value not yet set reads as null.
     */
    private String article_type_id;

    private String micro_article_id;

    private String theme;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getMicro_article_id() {
        return micro_article_id;
    }

    public String getTheme() {
        return theme;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setMicro_article_id(String micro_article_id) {
        this.micro_article_id = micro_article_id;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
