/*
 * Pairs a list of AuditCorrectionBean entries with a total held as a String, unlike the int totals
 * of the brand and product list responses, so callers must parse it before doing arithmetic;
 * nothing ties it to the list's size.
 */
package com.mv2025.www.model;

import java.util.List;

public class AuditCorrectionListResponse {
    private List<AuditCorrectionBean> product_list;
    private String total_size;

    public List<AuditCorrectionBean> getProduct_list() {
        return product_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setProduct_list(List<AuditCorrectionBean> product_list) {
        this.product_list = product_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
