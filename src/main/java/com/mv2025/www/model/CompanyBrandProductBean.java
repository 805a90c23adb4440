/*
 * Pairs a supplying brand's name and agent flag with its ProductBean list; only the name getter
 * alters what it returns.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

/**
 * 供货品牌信息
 */
public class CompanyBrandProductBean {

    private String brand_name;
    private boolean is_agent;
    private List<ProductBean> product_list;

    /**
     * Returns "" whenever StringUtils.isEmpty reports the stored name empty, so callers get the
     * stored value only when that check is false.
     */
    public String getBrand_name() {
        return StringUtils.isEmpty(brand_name) ? "" : brand_name;
    }

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

}
