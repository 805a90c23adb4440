/*
 * Carries a list position, an article id and a true/false support state as one mutable value; the
 * only constructor requires all three, and the setters let a receiver change any of them
 * afterwards without validation.
 */
package com.mv2025.www.model;

public class ArticleSupportEvent {
    private  int  position;
    private  boolean support;
    private  String article_id;

    public ArticleSupportEvent(int position, boolean support, String article_id) {
        this.position = position;
        this.support = support;
        this.article_id = article_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSupport() {
        return support;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
