package com.mv2025.www.model;

/**
 * A topic chosen to relate to an article, as JSON.
 */
public class ArticleRelateTopicEvent {
    private String json;

    /**
     * The JSON is kept unparsed, and the receiver decodes it.
     */
    public ArticleRelateTopicEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
