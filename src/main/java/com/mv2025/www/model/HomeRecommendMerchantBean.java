/*
 * Holds a logo_image, a related_merchant_id and a banner_id with two flags; every getter returns
 * its field as stored, null included.
 */
package com.mv2025.www.model;

public class HomeRecommendMerchantBean {
    private String banner_id;
    /**
     * is_proprietary is kept as a String while is_banner is a boolean, so the two flags cannot be
     * read the same way.
     */
    private String is_proprietary;
    private boolean is_banner;
    private String logo_image;
    private String related_merchant_id;

    public String getBanner_id() {
        return banner_id;
    }

    public String getIs_proprietary() {
        return is_proprietary;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getRelated_merchant_id() {
        return related_merchant_id;
    }

    public boolean isIs_banner() {
        return is_banner;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setIs_banner(boolean is_banner) {
        this.is_banner = is_banner;
    }

    public void setIs_proprietary(String is_proprietary) {
        this.is_proprietary = is_proprietary;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public void setRelated_merchant_id(String related_merchant_id) {
        this.related_merchant_id = related_merchant_id;
    }
}
