/*
 * Bundles a filter list, a product list, a total count and a module type into one object built
 * through the constructor and readable or replaceable afterwards.
 */
package com.mv2025.www.model;

import java.util.List;

public class ProductFilterEvent {

    private List<ProductBean> products;

    private int totalSize;

    private List<FilterBean> filterBeans;

    private String moduleType;

    /**
     * Arguments come filters first, then products, unlike the field order above; totalSize is
     * stored as given and not checked against products.size().
     */
    public ProductFilterEvent(List<FilterBean> filterBeans, List<ProductBean> products, int totalSize, String moduleType) {
        this.filterBeans = filterBeans;
        this.products = products;
        this.totalSize = totalSize;
        this.moduleType = moduleType;
    }

    public List<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public void setFilterBeans(List<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
