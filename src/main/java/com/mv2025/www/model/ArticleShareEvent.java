/*
 * Pairs a list position with an article id in a mutable holder; nothing here checks that the
 * position is in range or that the id is non-null.
 */
package com.mv2025.www.model;

public class ArticleShareEvent {
    private  int  position;
    private  String articleID;

    public ArticleShareEvent(int position, String articleID) {
        this.position = position;
        this.articleID = articleID;
    }

    public String getArticleID() {
        return articleID;
    }

    public int getPosition() {
        return position;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
