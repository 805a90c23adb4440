/*
 * Holds one banner image with two identifiers, article_type_id and find_id, as plain strings that
 * nothing validates or combines.
 */
package com.mv2025.www.model;

public class PeriodicalBannerBean {
    /**
     * All three fields stay null until set, and the getters pass null through unchanged.
     */
    private String article_type_id;
    private String find_id;
    private String image;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getFind_id() {
        return find_id;
    }

    public String getImage() {
        return image;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
