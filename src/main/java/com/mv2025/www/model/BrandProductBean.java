/*
 * Groups a brand name and an agent flag with the list of products that belong to that brand.
 */
package com.mv2025.www.model;

import com.mv2025.www.utils.StringUtils;

import java.util.List;

public class BrandProductBean {
    private String brand_name;
    private boolean is_agent;
    private List<ProductEasyBean> product_list;

    public String getBrand_name() {
        // Returns an empty string whenever StringUtils.isEmpty reports the name empty, so a null
        // name never reaches the caller.
        return StringUtils.isEmpty(brand_name)?"":brand_name;
    }

    public List<ProductEasyBean> getProduct_list() {
        // Returns the stored list reference itself, which is null until setProduct_list runs.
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

    public void setProduct_list(List<ProductEasyBean> product_list) {
        this.product_list = product_list;
    }
}
