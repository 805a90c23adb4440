/*
 * Pairs a list position with an article id. Unlike the other position-carrying events here, it
 * also has a no-argument constructor, which leaves position at 0 and article_id null until setters
 * run.
 */
package com.mv2025.www.model;

public class ArticleCommentUnreadEvent {
    private String article_id;
    private int position;

    public ArticleCommentUnreadEvent() {
    }

    public ArticleCommentUnreadEvent(int position, String article_id) {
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
