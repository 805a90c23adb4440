/*
 * Holds a product list, a separate total_size count and a list of StockList entries; accessors
 * read or replace fields without copying or checks.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductListResponse {

    /**
     * Named in camelCase, unlike the snake_case total_size.
     */
    private List<StockList> parameterList;
    
    private List<ProductBean> products;

    private int total_size;

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<StockList> parameterList) {
        this.parameterList = parameterList;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }
}
