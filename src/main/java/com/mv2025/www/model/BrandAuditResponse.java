/*
 * Wraps a single list of BrandNewBean entries; getBrand_list returns null until setBrand_list is
 * called.
 */
package com.mv2025.www.model;

import java.util.List;

public class BrandAuditResponse {

    private List<BrandNewBean> brand_list;

    public List<BrandNewBean> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandNewBean> brand_list) {
        this.brand_list = brand_list;
    }
}
