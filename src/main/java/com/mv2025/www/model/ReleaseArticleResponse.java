/*
 * Holds the two ids and the type string sent back after an article is released; every field is
 * null until set.
 */
package com.mv2025.www.model;

// 发布文章回复
public class ReleaseArticleResponse {

    private String find_id;
    private String micro_article_id;
    /**
     * Free-form string; no check ties it to which of the two ids is filled.
     */
    private String type;

    public String getFind_id() {
        return find_id;
    }

    public String getMicro_article_id() {
        return micro_article_id;
    }

    public String getType() {
        return type;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setMicro_article_id(String micro_article_id) {
        this.micro_article_id = micro_article_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
