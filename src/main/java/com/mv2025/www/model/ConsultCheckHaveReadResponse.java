/*
 * Holds the result of a read check on a consultation: two flags, an integer cost and four share
 * strings. No getter applies a fallback, so unset strings come back null, while the primitive
 * flags and cost start as false and 0.
 */
package com.mv2025.www.model;

public class ConsultCheckHaveReadResponse {
    private boolean is_have;
    private boolean is_pay;
    private int reading_cost;
    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;

    /**
     * reading_cost is an int, so fractional costs cannot be stored; it reads 0 before
     * setReading_cost runs.
     */
    public int getReading_cost() {
        return this.reading_cost;
    }

    public String getShare_content() {
        return this.share_content;
    }

    public String getShare_image() {
        return this.share_image;
    }

    public String getShare_title() {
        return this.share_title;
    }

    public String getShare_url() {
        return this.share_url;
    }

    public boolean isIs_have() {
        return this.is_have;
    }

    public boolean isIs_pay() {
        return this.is_pay;
    }

    public void setIs_have(boolean is_have) {
        this.is_have = is_have;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public void setReading_cost(int reading_cost) {
        this.reading_cost = reading_cost;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
