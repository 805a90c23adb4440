/*
 * Carries a FilterBean list and a LensBean list together, filled by the constructor and
 * replaceable later through the setters.
 */
package com.mv2025.www.model;

import java.util.List;

public class LensFilterEvent {

    private List<FilterBean> filterBeans;

    private List<LensBean> products;

    /**
     * Stores both list references as given, not copies, so later changes to the caller's lists
     * show through the getters.
     */
    public LensFilterEvent(List<FilterBean> filterBeans, List<LensBean> products) {
        this.filterBeans = filterBeans;
        this.products = products;
    }

    public List<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public List<LensBean> getProducts() {
        return products;
    }

    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public void setProducts(List<LensBean> products) {
        this.products = products;
    }
}
