/*
 * Carries the choice lists offered when setting up an advert: modules, banner types, price
 * durations, merchants and link options, plus the is_have flag. The five lists have the same names
 * and element types as the first five fields of AdvertDetailResponse. Unset lists stay null and
 * getters return the stored references, so callers should check for null before iterating.
 */
package com.mv2025.www.model;

import java.util.List;

public class AdvertSelectInfoResponse {
    //模块列表
    private List<ModuleBean> module_list;
    //广告类型列表
    private List<AdvertTypeBean> banner_type_list;
    //持续时间
    private List<AdvertDurationBean> banner_price_list;
    //商家列表
    private List<MerchantBean> merchant_list;
    //可选择链接
    private List<AdvertLinkBean> banner_url_list;


    /**
     * Defaults to false when it is never set.
     */
    private boolean is_have;

    public List<AdvertDurationBean> getBanner_price_list() {
        return banner_price_list;
    }

    public List<AdvertTypeBean> getBanner_type_list() {
        return banner_type_list;
    }

    public List<AdvertLinkBean> getBanner_url_list() {
        return banner_url_list;
    }

    public List<MerchantBean> getMerchant_list() {
        return merchant_list;
    }

    public List<ModuleBean> getModule_list() {
        return module_list;
    }

    public boolean isIs_have() {
        return is_have;
    }

    public void setBanner_price_list(List<AdvertDurationBean> banner_price_list) {
        this.banner_price_list = banner_price_list;
    }

    public void setBanner_type_list(List<AdvertTypeBean> banner_type_list) {
        this.banner_type_list = banner_type_list;
    }

    public void setBanner_url_list(List<AdvertLinkBean> banner_url_list) {
        this.banner_url_list = banner_url_list;
    }

    public void setIs_have(boolean is_have) {
        this.is_have = is_have;
    }

    public void setMerchant_list(List<MerchantBean> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public void setModule_list(List<ModuleBean> module_list) {
        this.module_list = module_list;
    }

}
