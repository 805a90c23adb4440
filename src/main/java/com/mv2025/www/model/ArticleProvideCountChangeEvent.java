/*
 * Carries a list position together with an article id and that article's type id. The only
 * constructor takes all three, so each instance starts fully set.
 */
package com.mv2025.www.model;

public class ArticleProvideCountChangeEvent {
    private String article_id;
    private String article_type_id;
    private int position;

    /**
     * Parameters come in the order position, article_id, article_type_id. Both ids are Strings, so
     * a call that swaps them still compiles and silently stores each id in the wrong field.
     */
    public ArticleProvideCountChangeEvent(int position, String article_id, String article_type_id) {
        this.position = position;
        this.article_id = article_id;
        this.article_type_id = article_type_id;
    }

    public String getArticle_id() {
        return this.article_id;
    }

    public String getArticle_type_id() {
        return this.article_type_id;
    }

    public int getPosition() {
        return this.position;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
