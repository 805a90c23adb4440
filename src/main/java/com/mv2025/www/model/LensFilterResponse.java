/*
 * Holds a FilterBean list and a LensBean list, each null until its setter runs; the getters return
 * the stored list itself, and the LensBean list is reached through the singular getProduct.
 */
package com.mv2025.www.model;

import java.util.List;

public class LensFilterResponse {

    private List<FilterBean> parameterList;

    private List<LensBean> product;

    public List<FilterBean> getParameterList() {
        return parameterList;
    }

    public List<LensBean> getProduct() {
        return product;
    }

    public void setParameterList(List<FilterBean> parameterList) {
        this.parameterList = parameterList;
    }

    public void setProduct(List<LensBean> product) {
        this.product = product;
    }
}
