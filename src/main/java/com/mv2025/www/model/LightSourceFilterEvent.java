/*
 * Bundles a FilterBean list with a LightSourceBean list in one object, both supplied through the
 * constructor.
 */
package com.mv2025.www.model;

import java.util.List;

public class LightSourceFilterEvent {

    private List<FilterBean> filterBeans;

    private List<LightSourceBean> products;

    /**
     * Keeps the caller's list references rather than copies, so changes made to those lists
     * afterwards are visible through the getters.
     */
    public LightSourceFilterEvent(List<FilterBean> filterBeans, List<LightSourceBean> products) {
        this.filterBeans = filterBeans;
        this.products = products;
    }

    public List<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public List<LightSourceBean> getProducts() {
        return products;
    }

    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public void setProducts(List<LightSourceBean> products) {
        this.products = products;
    }
}
