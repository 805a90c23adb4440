/*
 * Pairs a product count kept as a String with a list of ProductBean entries. Each stays null until
 * its setter is called.
 */
package com.mv2025.www.model;

import java.util.List;

public class CollectionResponse {

    private String total_size;
    private List<ProductBean> product_list;

    public List<ProductBean> getProduct_list() {
        return product_list;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setProduct_list(List<ProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
