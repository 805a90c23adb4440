/*
 * Holds the filter parameters and the camera list of one response. Both lists stay null until set,
 * and the getters return the stored references.
 */
package com.mv2025.www.model;

import java.util.List;

public class CameraFilterResponse {
    private List<FilterBean> parameterList;
    private List<CameraBean> product;

    public List<FilterBean> getParameterList() {
        return parameterList;
    }

    public List<CameraBean> getProduct() {
        return product;
    }

    public void setParameterList(List<FilterBean> parameterList) {
        this.parameterList = parameterList;
    }

    public void setProduct(List<CameraBean> product) {
        this.product = product;
    }
}
