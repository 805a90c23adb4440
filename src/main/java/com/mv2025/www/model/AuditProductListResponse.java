/*
 * Pairs a list of AuditProductBean entries with an int total_size that is set independently and
 * not computed from the list; they default to null and 0.
 */
package com.mv2025.www.model;

import java.util.List;

public class AuditProductListResponse {
    private List<AuditProductBean> product_list;
    private int total_size;

    public List<AuditProductBean> getProduct_list() {
        return product_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProduct_list(List<AuditProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
