/*
 * Pairs a list of filters with the list of cameras they go with, both supplied at construction.
 */
package com.mv2025.www.model;

import java.util.List;

public class CameraFilterEvent {
    private List<FilterBean> filterBeans;
    private List<CameraBean> products;

    /**
     * Stores both lists by reference without null checks. Either one may be null and can be
     * replaced later through the setters.
     */
    public CameraFilterEvent(List<FilterBean> filterBeans, List<CameraBean> products) {
        this.filterBeans = filterBeans;
        this.products = products;
    }

    public List<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public List<CameraBean> getProducts() {
        return products;
    }

    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public void setProducts(List<CameraBean> products) {
        this.products = products;
    }
}
