/*
 * Holds a StockList parameter list, a LensBean list and a total kept as text, each null until set.
 */
package com.mv2025.www.model;

import java.util.List;

public class LensUpdateFilterResponse {

    private List<StockList> parameterList;

    private List<LensBean> product;

    /**
     * Kept as a String rather than an int as in the calculator responses, so callers must parse it
     * themselves and handle null.
     */
    private String total_size;

    public List<StockList> getParameterList() {
        return parameterList;
    }

    public List<LensBean> getProduct() {
        return product;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setParameterList(List<StockList> parameterList) {
        this.parameterList = parameterList;
    }

    public void setProduct(List<LensBean> product) {
        this.product = product;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }
}
