/*
 * Carries one banner entry as strings: an image, type codes, a url, several ids and share_*
 * fields. Getters for image, type, url, product id and product type turn null into an empty
 * string. The banner id, event, merchant, article-type and share getters return the raw value,
 * null included. No method reads another field, so keeping banner_type, product_type and the ids
 * consistent is left to callers.
 */
package com.mv2025.www.model;

public class HomeBannerBean {

    /**
     * banner_id : 99
     * banner_image :
     * banner_type : D
     * product_type : F
     * banner_url :
     * product_id : 70
     * share_url :
     * share_image :
     * share_title :
     * share_content :
     * event_id :
     * merchant_id : 33
     * article_type_id: 2
     */

    private String banner_id;
    private String banner_image;
    private String banner_type;
    /**
     * Sample values for banner_type and product_type are single-letter codes; this class stores
     * and returns them unchecked, so any string passes through.
     */
    private String product_type;
    private String banner_url;
    /**
     * Ids are kept as strings even though the sample shows numeric values such as product_id 70,
     * so comparisons on them are string comparisons.
     */
    private String product_id;
    private String share_url;
    private String share_image;
    private String share_title;
    private String share_content;
    private String event_id;
    private String merchant_id;
    private String article_type_id;

    public String getArticle_type_id() {
        return article_type_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getBanner_image() {
        return banner_image != null ? banner_image : "";
    }

    public String getBanner_type() {
        return banner_type != null ? banner_type : "";
    }

    public String getBanner_url() {
        return banner_url != null ? banner_url : "";
    }

    /**
     * event_id, merchant_id and article_type_id may come back null, unlike getBanner_image,
     * getBanner_type, getBanner_url, getProduct_id and getProduct_type.
     */
    public String getEvent_id() {
        return event_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getProduct_id() {
        return product_id != null ? product_id : "";
    }

    public String getProduct_type() {
        return product_type != null ? product_type : "";
    }

    /**
     * All four share getters return null when their field is unset.
     */
    public String getShare_content() {
        return share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setArticle_type_id(String article_type_id) {
        this.article_type_id = article_type_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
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
