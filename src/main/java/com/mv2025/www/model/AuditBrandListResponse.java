/*
 * Pairs a page of AuditBrandModuleBean items with an int total; total_size is stored separately
 * and is not derived from or checked against the list's size, defaulting to 0 and the list to
 * null.
 */
package com.mv2025.www.model;

import java.util.List;

public class AuditBrandListResponse {

    private List<AuditBrandModuleBean> brand_list;
    private int total_size;

    public List<AuditBrandModuleBean> getBrand_list() {
        return brand_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setBrand_list(List<AuditBrandModuleBean> brand_list) {
        this.brand_list = brand_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
