/*
 * Carries three article strings: a new article id, an old article id and a type id, each with a
 * getter and a setter.
 */
package com.mv2025.www.model;

public class ArticleReloadEvent {
    private String articleID;
    private String articleTypeID;
    private String oldArticleID;

    /**
     * Leaves all three ids null until setters run.
     */
    public ArticleReloadEvent() {
    }

    /**
     * Parameters come in the order articleID, oldArticleID, articleTypeID, which is not the order
     * the fields are declared in. All three are Strings, so a call that swaps them still compiles
     * and puts each value in the wrong field.
     */
    public ArticleReloadEvent(String articleID, String oldArticleID, String articleTypeID) {
        this.articleID = articleID;
        this.oldArticleID = oldArticleID;
        this.articleTypeID = articleTypeID;
    }

    public String getArticleID() {
        return this.articleID;
    }

    public String getArticleTypeID() {
        return this.articleTypeID;
    }

    public String getOldArticleID() {
        return this.oldArticleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public void setArticleTypeID(String articleTypeID) {
        this.articleTypeID = articleTypeID;
    }

    public void setOldArticleID(String oldArticleID) {
        this.oldArticleID = oldArticleID;
    }
}
