/*
 * Holds matched ComponentProductBean entries with a total_size count kept apart from the list, so
 * total_size may be 50 while product_list holds 10; neither setter updates the other.
 */
package com.mv2025.www.model;

import java.util.List;

public class ComponentFuzzyQueryResponse {

    private int total_size;
    private List<ComponentProductBean> product_list;

    public List<ComponentProductBean> getProduct_list() {
        return product_list;
    }

    public int getTotal_size() {
        return total_size;
    }

    public void setProduct_list(List<ComponentProductBean> product_list) {
        this.product_list = product_list;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }
}
