/*
 * Holds the flags that decide whether a user may open an advert: merchant status, whether they
 * have products or services, a merchant-find flag, an all flag and banner-manager status. These
 * are plain fields with getters and setters; when never set, the booleans default to false and the
 * status to 0.
 */
package com.mv2025.www.model;

/**
 * 展示用户是否有资格开通广告
 */
public class AdvertConditionResponse {
    //商家状态
    private int merchant_status;
    /*
   是否有商品/服务
   */
    private boolean have_product;
    private boolean have_merchant_find;
    private boolean is_all;
    //是否是 banner 经理
    private boolean banner_manager;

    /**
     * Returns the raw int; this class defines no status values.
     */
    public int getMerchant_status() {
        return merchant_status;
    }

    public boolean isBanner_manager() {
        return banner_manager;
    }

    public boolean isHave_merchant_find() {
        return have_merchant_find;
    }

    public boolean isHave_product() {
        return have_product;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public void setBanner_manager(boolean banner_manager) {
        this.banner_manager = banner_manager;
    }

    public void setHave_merchant_find(boolean have_merchant_find) {
        this.have_merchant_find = have_merchant_find;
    }

    public void setHave_product(boolean have_product) {
        this.have_product = have_product;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public void setMerchant_status(int merchant_status) {
        this.merchant_status = merchant_status;
    }
}
