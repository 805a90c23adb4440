/*
 * Groups five lists into one response: banners as HomeBannerBean, modules as ModuleBean, brands as
 * HomeRecommendMerchantBean, recommended products as ProductBean, and merchant_list as plain
 * strings. Each getter returns the reference its setter stored, or null if none was set, so
 * callers must check before iterating.
 */
package com.mv2025.www.model;

import java.util.List;

public class RecommendProductResponse {
    private List<HomeBannerBean> banner_list;
    /**
     * Unlike RecommendMerchantResponse.merchant_list, this list holds String values, not
     * RecommendMerchantBean objects.
     */
    private List<String> merchant_list;
    private List<ModuleBean> module_list;
    private List<HomeRecommendMerchantBean> recommend_brand_list;
    private List<ProductBean> recommend_list;

    public List<HomeBannerBean> getBanner_list() {
        return banner_list;
    }

    public List<String> getMerchant_list() {
        return merchant_list;
    }

    public List<ModuleBean> getModule_list() {
        return module_list;
    }

    public List<HomeRecommendMerchantBean> getRecommend_brand_list() {
        return recommend_brand_list;
    }

    public List<ProductBean> getRecommend_list() {
        return recommend_list;
    }

    public void setBanner_list(List<HomeBannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setMerchant_list(List<String> merchant_list) {
        this.merchant_list = merchant_list;
    }

    public void setModule_list(List<ModuleBean> module_list) {
        this.module_list = module_list;
    }

    public void setRecommend_brand_list(List<HomeRecommendMerchantBean> recommend_brand_list) {
        this.recommend_brand_list = recommend_brand_list;
    }

    public void setRecommend_list(List<ProductBean> recommend_list) {
        this.recommend_list = recommend_list;
    }
}
