/*
 * Pairs a list position with an article id; the only constructor takes both, position first, and
 * the setters allow either to change later.
 */
package com.mv2025.www.model;

public class ArticleReadEvent {
    private String article_id;
    private int position;

    public ArticleReadEvent(int position, String article_id) {
        this.position = position;
        this.article_id = article_id;
    }

    public String getArticle_id() {
        return this.article_id;
    }

    public int getPosition() {
        return this.position;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
