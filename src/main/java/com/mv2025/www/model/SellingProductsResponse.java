/*
 * Pairs a list of ProductEasyBean items with an int total_size; the count is set on its own and
 * need not equal products.size(), and unset values read as null and 0.
 */
package com.mv2025.www.model;

import java.util.List;

public class SellingProductsResponse {
    private List<ProductEasyBean> products;
    private int total_size;

    public List<ProductEasyBean> getProducts() {
        return products;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProducts(List<ProductEasyBean> products) {
        this.products = products;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
