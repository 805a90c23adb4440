/*
 * Holds filter parameters as StockList entries, a list of products and a total count.
 */
package com.mv2025.www.model;

import java.util.List;

public class CameraUpdateFilterResponse {
    private List<StockList> parameterList;
    private List<ProductBean> products;
    /**
     * The total is set independently of the product list, so it can differ from the list's size,
     * and nothing here keeps the two in step. It is 0 until set.
     */
    private int total_size;

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setParameterList(List<StockList> parameterList) {
        this.parameterList = parameterList;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
