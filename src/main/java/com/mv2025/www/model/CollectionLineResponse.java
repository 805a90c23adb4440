/*
 * Pairs a String count with a list whose element type is CameraBean, the same as the ace response.
 * Both fields are null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class CollectionLineResponse {

    private String total_size;
    private List<CameraBean> product_list;

    public List<CameraBean> getProduct_list() {
        return product_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setProduct_list(List<CameraBean> product_list) {
        this.product_list = product_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
