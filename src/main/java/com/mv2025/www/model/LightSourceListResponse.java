/*
 * Holds a StockList parameter list, a LightSourceBean list and a total, each null until its setter
 * runs.
 */
package com.mv2025.www.model;

import java.util.List;

public class LightSourceListResponse {

    private List<StockList> parameterList;

    private List<LightSourceBean> product;

    /**
     * The total is kept as a String, so numeric use needs parsing, and a missing value reads as
     * null, not 0.
     */
    private String total_size;

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public List<LightSourceBean> getProduct() {
        return product;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setParameterList(List<StockList> parameterList) {
        this.parameterList = parameterList;
    }

    public void setProduct(List<LightSourceBean> product) {
        this.product = product;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
