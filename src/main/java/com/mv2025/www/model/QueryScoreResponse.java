/*
 * Holds an int cost_score, an is_pay flag and four strings for share content, image, title and
 * URL. Accessors only read or store fields, with no fallback.
 */
package com.mv2025.www.model;

public class QueryScoreResponse {

    private boolean is_pay;

    /**
     * The four share_* strings are returned as stored, so each reads null until its setter is
     * called.
     */
    private String share_content;

    private String share_image;

    private String share_title;

    private String share_url;

    /**
     * An int, unlike QuestionBean's float cost_score, so fractional scores cannot be held here.
     */
    private int cost_score;

    public int getCost_score() {
        return cost_score;
    }

    public void setCost_score(int cost_score) {
        this.cost_score = cost_score;
    }

    public boolean isIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
