/*
 * Pairs a page of ProductBean entries with total_size, an int set separately from the list, so it
 * can exceed products.size() when only part of the results is held.
 */
package com.mv2025.www.model;

import java.util.List;

public class CompanyProductsResponse {

    private int total_size;
    private List<ProductBean> products;

    public List<ProductBean> getProducts() {
        return products;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
