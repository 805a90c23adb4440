/*
 * Bundles a list position, a collect flag and an article id as one message. The only constructor
 * requires all three, so every instance starts fully set, although the setters let any field
 * change afterwards.
 */
package com.mv2025.www.model;

public class ArticleCollectEvent {
    private String article_id;
    private boolean collect;
    private int position;

    /**
     * Parameters come in the order position, collect, article_id, which differs from the order in
     * which the fields are declared.
     */
    public ArticleCollectEvent(int position, boolean collect, String article_id) {
        this.position = position;
        this.collect = collect;
        this.article_id = article_id;
    }

    public String getArticle_id() {
        return this.article_id;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isCollect() {
        return this.collect;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
